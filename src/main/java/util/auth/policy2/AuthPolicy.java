/*
 * Holds a large set of authentication and display settings, including colors, alpha levels,
 * typefaces, bitmaps, texts and a list of credentials, and checks each value as it is set. The
 * constructor calls initDefaults, which gives the fields a known starting state, and the same
 * method can reset an instance later. Setters reject bad input with IllegalArgumentException.
 * Several setters also check a related setting, so some pairs have to be set in a certain order.
 * validate checks the rules that span several settings once configuration is done, and
 * clearCredentials blanks the credential list and drops it when it is no longer needed.
 */
package util.auth.policy2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import util.auth.core.codec.CharDecoder;
import util.collect.AlignmentMode;
import util.auth.core.res.Defaults;
import util.collect.StringTable;
import util.auth.core.text.CharArrayUtils;

/**
 * Declared final, so no subclass can override the setters and skip the range and cross-setting
 * checks they make before storing a value.
 */
public final class AuthPolicy {

    /**
     * Shared static key read only by decode, which clones it on every call so the decoder works on
     * its own array and this field is left unchanged.
     */
    private static int[] decodeKey = {};

    /**
     * Holds the list passed to setCredentials, or the empty list from initDefaults, or null after
     * clearCredentials. Its size drives isMultiCredential and through it hasSecurityDetection,
     * which changes the limits used in validate and setBioContainerCount.
     */
    private List<Credential> credentials;
    private double succeededValue;
    private double messageValue;
    private int minCredentials;

    private int colorAuthPrimary;
    private int colorAuthAccent;
    private int colorBioService;
    private int wipeColor;
    private int colorBioMode;
    private int colorBioPrimary;
    private int wipeValue;
    private int colorBioCallbacks;
    private int onSuccessValue;
    private int onErrorValue;
    private int onStartFPSensorValue;
    private AlignmentMode onAuthenticationFailedAlignment;
    /**
     * Kept in 1..8 by its setter. validate multiplies it by onAuthenticationSucceededValue to get
     * the character capacity that each credential must fit.
     */
    private int bioContainerCount;

    private int onAuthenticationSucceededValue;
    private int onAuthenticationHelpValue;
    /**
     * Kept in 1..19 by its setter. In the FIXED and FIXED_EXTENDED phases it must equal
     * onAuthenticationHelpValue, and validate requires the help value never to exceed it.
     */
    private int authenticatedUserCount;
    private boolean bioFlagResult;
    private boolean secureContainerFactoryFlag;
    private int domainValue;
    private int idpHookingColor;
    private int codeValue;
    private int idpExceptionColor;
    private boolean exceptionFlag;
    private boolean biometricServiceFlag;
    private Bitmap valuesBitmap;

    /**
     * This initializer and the one in initDefaults both give -1, so the value is the same before
     * and after the constructor body runs.
     */
    private int authModeValue = -1;
    private int authResultDomain = -1;
    private IconStyle supportedStyle;
    private Bitmap configuredBitmap;
    private String updateConfigurationsText;
    private int onAuthenticationErrorValue;
    private int biometricMode;
    private int biometricInput;
    private String bioFingerprintContainerText;
    private boolean idpResultFlag;
    private boolean idpNetworkFlag;
    private long valueOfValue;
    private AlignmentMode idpRuntimeAlignment;

    private Bitmap activateAuthBitmap;
    private int authenticatable = -1;
    private float uuidValue;
    private float deactivateAuthValue;
    private float multiAuthModeEnabledValue;
    private float createValue;
    private float authenticationModule;
    private float authModeActiveValue;
    private float idpAuthValue;
    private boolean biometricCallbacksFlag;

    private String biometricContainer;
    private String biometricException;
    private String biometricRuntimeException;
    private int biometricResultCode;
    private int cloneColor;

    private int pinAuthInputColor;
    private int equalsColor;

    private Typeface createAuthInputFace;
    private Typeface pinAuthModeFace;
    private Typeface pinAuthServiceFace;
    private int pinRuleIdenticalColor;
    private int pinPolicyTypeColor;
    private int offendingPinRuleValue;
    private int pinRuleExceptionColor;
    private int pinRuleColor;
    private int pinRuleLengthColor;
    private int pinRulePalindromeColor;
    private int pinRuleSeriesColor;
    private int maximumLengthValue;
    private int minimumLengthValue;
    private int pinRuleUniformColor;
    private int contextValue;
    private int colorPinRuleAccent;
    private int contextSettingValue;
    private int colorPinRuleDisabled;
    private int configurationNameColor;
    private int buildConfigColor;
    private int idpConfigurationColor;

    private boolean configureFlag;
    private int rootDetectorValue;
    private int versionValue;
    private int resetValue;
    private int passwordManagerValue;
    private float biometricContainerValue;
    /**
     * These initializers run before the constructor body, and initDefaults then assigns the same
     * values again.
     */
    private boolean idpSecurityDetectorFlag = false;
    private AuthPhase hookingPhase = Defaults.DEFAULT_PHASE;
    private boolean bioFlagException;
    private boolean extraKeyFlag;
    private ResultCode idpResultCode;
    private int idpResultDomain;
    private long idpStorageValue;
    private int failedColor;
    private int userInfoColor;
    private int userInfoKeysColor;
    private int hookingDetectionColor;
    private int onHookingDetectedValue;
    private int configureSecureLogColor;
    private int deviceBindingColor;
    private int idpCoreColor;
    private int instanceColor;
    private int pinPolicyValue;
    private float haltValue;
    private Typeface pinValidationFace;
    private int hashCodeValue;
    private boolean securityDetectionFlag;

    /**
     * initDefaults does not assign these two, so they keep the float field default of 0.0F until
     * their setters are called. Those setters accept only positive values.
     */
    private float canAuthenticateValue;
    private float bioRuntimeValue;


    /**
     * Calls initDefaults so that the fields given there take their defaults, and credentials
     * starts as an empty list instead of null.
     */
    public AuthPolicy() {
        initDefaults();
    }

    public List<Credential> getCredentials() {
        return credentials;
    }

    /**
     * Rejects a null or empty list, and also any list containing a null credential or one whose
     * chars array is empty. The stored list changes only when every check passes, because the
     * assignment comes last.
     */
    public void setCredentials(List<Credential> credentials) throws IllegalArgumentException {
        if (credentials == null || credentials.isEmpty()) {
            throw new IllegalArgumentException(StringTable.credentialsRequired());
        }
        if (isMultiCredential()) {
            if (isConfigureFlag()) {
                throw new IllegalArgumentException(StringTable.multipleCredentialsWithConfigureFlag());
            }
        }
        // Walks every element. If the list contains a null element, the first check short-circuits
        // before getChars is called on it.
        for (int idx = 0; idx < credentials.size(); ++idx) {
            if (credentials.get(idx) == null || credentials.get(idx).getChars().length == 0) {
                throw new IllegalArgumentException(StringTable.invalidCredential());
            }
        }
        this.credentials = credentials;
    }

    /**
     * Checks the rules that depend on several settings at once, and throws on the first one that
     * is broken. Setters check only their own field and the fields next to it, so a value can pass
     * its setter and still fail here, for example after biometricMode is lowered below
     * rootDetectorValue.
     */
    public void validate() throws IllegalArgumentException {
        // Character capacity per credential. With the defaults it is 4 * 4 = 16. Because the two
        // factors are kept in 1..8 and 2..8, it always lies between 2 and 64.
        int keyCount = getBioContainerCount() * getOnAuthenticationSucceededValue();
        // slots kept free of characters; one more when hasSecurityDetection() holds
        int reservedCount = hasSecurityDetection() ? 3 : 2;
        // After clearCredentials the list is null, so validate throws until setCredentials is
        // called again.
        if (credentials == null) {
            throw new IllegalArgumentException(StringTable.invalidCredential());
        }
        for (int idx = 0; idx < credentials.size(); ++idx) {
            Credential credential = credentials.get(idx);
            if (credential == null) {
                throw new IllegalArgumentException(StringTable.invalidCredential());
            }
            char[] chars = credential.getChars();
            char[] altChars = credential.getAltChars();
            // CharArrayUtils.isValid judges the primary and alternate char arrays together, and a
            // credential that fails it is rejected before the two arrays are combined.
            if (!CharArrayUtils.isValid(chars, altChars)) {
                throw new IllegalArgumentException(StringTable.invalidCredential());
            }
            // A combine result that is null or empty is rejected as well, so the length check
            // below always measures real content.
            char[] combined = CharArrayUtils.combine(chars, altChars);
            if (combined == null || combined.length == 0) {
                throw new IllegalArgumentException(StringTable.invalidCredential());
            }
            // With the defaults, keyCount is 16 and the reserved count is 2, so a credential may
            // combine to at most 14 chars. With two or more credentials and extraKeyFlag set, the
            // limit drops to 13.
            if (new String(combined).length() > keyCount - reservedCount) {
                throw new IllegalArgumentException(StringTable.invalidCredential());
            }
            // This comparison does not look at the credential. It runs once per list element, so
            // with an empty list it is never reached.
            if (getOnAuthenticationHelpValue() > getAuthenticatedUserCount()) {
                throw new IllegalArgumentException(StringTable.helpValueAboveUserCount());
            }
        }
        // Repeats the check in setBioContainerCount, because the credential count can grow after
        // that setter ran and turn security detection on.
        if (hasSecurityDetection() && bioContainerCount < 2) {
            throw new IllegalArgumentException(StringTable.bioContainerCountBelowTwo());
        }
        // Security detection needs more than one credential, and this rule does not allow that
        // together with configureFlag. setConfigureFlag itself makes no check, so the conflict
        // first shows up here.
        if (hasSecurityDetection() && isConfigureFlag()) {
            throw new IllegalArgumentException(StringTable.securityDetectionWithConfigureFlag());
        }
        // Repeats the check in setRootDetectorValue, because setBiometricMode does not compare
        // against rootDetectorValue. For example, a biometricMode of 5 with the default
        // rootDetectorValue of 10 fails here.
        if (getRootDetectorValue() > getBiometricMode()) {
            throw new IllegalArgumentException(StringTable.rootDetectorAboveBiometricMode());
        }
    }

    /**
     * Assigns the defaults to almost every field. It is public, so calling it later resets a
     * configured instance. That includes replacing credentials with a new empty list; the old
     * credentials are not passed through clearCredentials.
     */
    public void initDefaults() {
        credentials = new ArrayList<>();
        succeededValue = 0.6;
        messageValue = 0.6;
        minCredentials = 3;
        colorAuthPrimary = Color.BLACK;
        colorAuthAccent = Color.CYAN;
        colorBioService = Color.BLACK;
        wipeColor = Color.WHITE;
        colorBioMode = 0xffd6d6d9;
        colorBioPrimary = 0xffc6c7ca;
        wipeValue = 0xfff88f12;
        colorBioCallbacks = 0xfff88f12;
        onSuccessValue = Color.DKGRAY;
        onErrorValue = Color.DKGRAY;
        onStartFPSensorValue = Color.WHITE;
        // The two alignment fields start from different AlignmentMode factories: standard here and
        // alternate for idpRuntimeAlignment.
        onAuthenticationFailedAlignment = AlignmentMode.standard();
        bioContainerCount = 4;
        onAuthenticationSucceededValue = 4;
        onAuthenticationHelpValue = 0;
        authenticatedUserCount = 8;
        bioFlagResult = false;
        secureContainerFactoryFlag = false;
        domainValue = 0xff0066cc;
        idpHookingColor = 0xffa9a9a9;
        codeValue = 0;
        idpExceptionColor = 0;
        exceptionFlag = true;
        biometricServiceFlag = false;
        valuesBitmap = null;
        authModeValue = -1;
        authResultDomain = -1;
        supportedStyle = Defaults.DEFAULT_ICON_STYLE;
        configuredBitmap = null;
        // The decoded text is interned, so equal texts share one String instance.
        updateConfigurationsText = decode(new int[]{}, 16).intern();
        onAuthenticationErrorValue = 20;
        biometricMode = 20;
        biometricInput = 20;
        bioFingerprintContainerText = decode(new int[]{}, 14).intern();
        idpResultFlag = false;
        idpNetworkFlag = false;
        valueOfValue = 1L;
        idpRuntimeAlignment = AlignmentMode.alternate();
        activateAuthBitmap = null;
        authenticatable = -1;
        uuidValue = 1.0F;
        deactivateAuthValue = 0.2F;
        multiAuthModeEnabledValue = 1.0F;
        createValue = 0.2F;
        authenticationModule = 1.0F;
        authModeActiveValue = 0.2F;
        idpAuthValue = 0.8F;
        biometricCallbacksFlag = true;
        biometricContainer = null;
        biometricException = null;
        biometricResultCode = -1;
        cloneColor = Color.WHITE;
        pinAuthInputColor = 20;
        equalsColor = 20;
        createAuthInputFace = null;
        pinAuthModeFace = null;
        pinAuthServiceFace = null;
        pinRuleIdenticalColor = Color.BLACK;
        pinPolicyTypeColor = Color.LTGRAY;
        offendingPinRuleValue = Color.WHITE;
        pinRuleExceptionColor = 0xffd6d6d9;
        pinRuleColor = 0xffc6c7ca;
        pinRuleLengthColor = 0xfff88f12;
        pinRulePalindromeColor = 0xfff88f12;
        pinRuleSeriesColor = Color.DKGRAY;
        maximumLengthValue = Color.DKGRAY;
        minimumLengthValue = Color.BLACK;
        pinRuleUniformColor = Color.LTGRAY;
        contextValue = Color.WHITE;
        colorPinRuleAccent = 0xffd6d6d9;
        contextSettingValue = 0xffc6c7ca;
        colorPinRuleDisabled = 0xfff88f12;
        configurationNameColor = 0xfff88f12;
        buildConfigColor = Color.DKGRAY;
        idpConfigurationColor = Color.DKGRAY;
        configureFlag = false;
        rootDetectorValue = 10;
        versionValue = Color.BLACK;
        resetValue = -1;
        passwordManagerValue = 2;
        biometricContainerValue = 2.0F;
        idpSecurityDetectorFlag = false;
        hookingPhase = Defaults.DEFAULT_PHASE;
        bioFlagException = true;
        extraKeyFlag = true;
        idpResultCode = ResultCode.DEFAULT;
        idpResultDomain = 0xfff88f12;
        idpStorageValue = 1000L;
        failedColor = Color.BLACK;
        userInfoColor = Color.BLACK;
        userInfoKeysColor = Color.BLACK;
        biometricRuntimeException = null;
        hookingDetectionColor = Color.BLACK;
        onHookingDetectedValue = -1;
        configureSecureLogColor = 0xffd6d6d9;
        deviceBindingColor = 0xffc6c7ca;
        idpCoreColor = 0xfff88f12;
        instanceColor = 0xfff88f12;
        pinPolicyValue = 20;
        haltValue = 1.0F;
        pinValidationFace = null;
        hashCodeValue = -1;
        securityDetectionFlag = false;
    }

    /**
     * Hands each credential's chars to trimChars and its char list to clearList, then sets the
     * field to null. After that, isMultiCredential is false and validate throws until new
     * credentials are set.
     */
    public void clearCredentials() {
        if (credentials != null) {
            for (Credential credential : credentials) {
                // getChars is called on every element, so the list must hold no null credential.
                // setCredentials guarantees that for any list it stored.
                trimChars(credential.getChars());
                clearList(credential.getCharList());
            }
        }
        credentials = null;
    }

    public int getColorAuthAccent() {
        return colorAuthAccent;
    }

    public void setColorAuthAccent(int colorAuthAccent) {
        this.colorAuthAccent = colorAuthAccent;
    }

    public int getAuthModeValue() {
        return authModeValue;
    }

    public void setAuthModeValue(int authModeValue) {
        this.authModeValue = authModeValue;
    }

    public boolean isSecureContainerFactoryFlag() {
        return secureContainerFactoryFlag;
    }

    public void setSecureContainerFactoryFlag(boolean secureContainerFactoryFlag) {
        this.secureContainerFactoryFlag = secureContainerFactoryFlag;
    }

    public int getBioContainerCount() {
        return bioContainerCount;
    }

    /**
     * Accepts 1..8. When hasSecurityDetection holds, values below 2 are also rejected. On failure
     * the old count is kept.
     */
    public void setBioContainerCount(int bioContainerCount) throws IllegalArgumentException {
        if (bioContainerCount <= 0) {
            throw new IllegalArgumentException(StringTable.bioContainerCountTooSmall());
        }
        if (bioContainerCount > 8) {
            throw new IllegalArgumentException(StringTable.bioContainerCountTooLarge());
        }
        // This lower bound depends on how many credentials are stored now, which is why validate
        // checks it again later.
        if (hasSecurityDetection()) {
            if (bioContainerCount < 2) {
                throw new IllegalArgumentException(StringTable.bioContainerCountBelowTwo());
            }
        }
        this.bioContainerCount = bioContainerCount;
    }

    public long getValueOfValue() {
        return valueOfValue;
    }

    /**
     * Accepts 1..9999 inclusive. A value outside that range throws, and the stored value stays as
     * it was.
     */
    public void setValueOfValue(long valueOfValue) throws IllegalArgumentException {
        if (valueOfValue >= 1L && valueOfValue <= 9999L) {
            this.valueOfValue = valueOfValue;
            return;
        }
        throw new IllegalArgumentException(StringTable.valueOfOutOfRange());
    }

    public boolean isIdpNetworkFlag() {
        return idpNetworkFlag;
    }

    public int getBiometricResultCode() {
        return biometricResultCode;
    }

    public float getMultiAuthModeEnabledValue() {
        return multiAuthModeEnabledValue;
    }

    /**
     * Stores an int and an alpha together. isValidAlpha throws on an alpha outside 0..1, so
     * neither field changes if the alpha is bad.
     */
    public void setBiometricResultCode(int biometricResultCode, float multiAuthModeEnabledValue) {
        if (isValidAlpha(multiAuthModeEnabledValue)) {
            this.multiAuthModeEnabledValue = multiAuthModeEnabledValue;
        }
        this.biometricResultCode = biometricResultCode;
    }

    public int getPinAuthInputColor() {
        return pinAuthInputColor;
    }

    /**
     * Accepts 1..100. The default of 20 lies inside that range.
     */
    public void setPinAuthInputColor(int pinAuthInputColor) {
        if (pinAuthInputColor < 1) {
            throw new IllegalArgumentException(StringTable.valueBelowOne());
        }
        if (pinAuthInputColor > 100) {
            throw new IllegalArgumentException(StringTable.pinAuthInputTooLarge());
        }
        this.pinAuthInputColor = pinAuthInputColor;
    }

    public int getPinPolicyTypeColor() {
        return pinPolicyTypeColor;
    }

    public void setPinPolicyTypeColor(int pinPolicyTypeColor) {
        this.pinPolicyTypeColor = pinPolicyTypeColor;
    }

    public boolean isBiometricServiceFlag() {
        return biometricServiceFlag;
    }

    public void setBiometricServiceFlag(boolean biometricServiceFlag) {
        this.biometricServiceFlag = biometricServiceFlag;
    }

    public AuthPhase getHookingPhase() {
        return hookingPhase;
    }

    /**
     * Entering FIXED or FIXED_EXTENDED needs onAuthenticationHelpValue equal to
     * authenticatedUserCount. With the defaults of 0 and 8, that means setting the help value to 8
     * first, while the phase is still a non-fixed one.
     */
    public void setHookingPhase(AuthPhase hookingPhase) throws IllegalArgumentException {
        if (hookingPhase == AuthPhase.FIXED || hookingPhase == AuthPhase.FIXED_EXTENDED) {
            // Both counts are read through their getters, so the stored values are compared before
            // the phase changes.
            if (getOnAuthenticationHelpValue() != getAuthenticatedUserCount()) {
                throw new IllegalArgumentException(StringTable.helpValueNotUserCount());
            }
        }
        this.hookingPhase = hookingPhase;
    }

    public int getColorAuthPrimary() {
        return colorAuthPrimary;
    }

    public void setColorAuthPrimary(int colorAuthPrimary) {
        this.colorAuthPrimary = colorAuthPrimary;
    }

    public int getOnAuthenticationSucceededValue() {
        return onAuthenticationSucceededValue;
    }

    /**
     * Accepts 2..8. The lower bound of 2 keeps keyCount in validate at no less than twice
     * bioContainerCount.
     */
    public void setOnAuthenticationSucceededValue(int onAuthenticationSucceededValue) throws IllegalArgumentException {
        if (onAuthenticationSucceededValue < 2) {
            throw new IllegalArgumentException(StringTable.onAuthenticationSucceededTooSmall());
        }
        if (onAuthenticationSucceededValue > 8) {
            throw new IllegalArgumentException(StringTable.onAuthenticationSucceededTooLarge());
        }
        this.onAuthenticationSucceededValue = onAuthenticationSucceededValue;
    }

    public boolean isIdpResultFlag() {
        return idpResultFlag;
    }

    /**
     * Together with setBiometricCallbacksFlag, this keeps the rule that idpResultFlag can be true
     * only while biometricCallbacksFlag is true. Setting it to false is always allowed.
     */
    public void setIdpResultFlag(boolean idpResultFlag) {
        if (idpResultFlag && !isBiometricCallbacksFlag()) {
            throw new IllegalArgumentException(StringTable.idpResultNeedsCallbacks());
        }
        this.idpResultFlag = idpResultFlag;
    }

    public int getOnAuthenticationHelpValue() {
        return onAuthenticationHelpValue;
    }

    /**
     * Accepts 0..19. In a fixed phase the new value must also equal authenticatedUserCount, so
     * while fixed this value and the count cannot be changed to a new shared value.
     */
    public void setOnAuthenticationHelpValue(int onAuthenticationHelpValue) throws IllegalArgumentException {
        if (onAuthenticationHelpValue < 0 || onAuthenticationHelpValue > 19) {
            throw new IllegalArgumentException(StringTable.helpValueOutOfRange());
        }
        // Reads the field directly, so the check uses the phase stored now.
        if (hookingPhase == AuthPhase.FIXED || hookingPhase == AuthPhase.FIXED_EXTENDED) {
            if (onAuthenticationHelpValue != getAuthenticatedUserCount()) {
                throw new IllegalArgumentException(StringTable.helpValueNotUserCount());
            }
        }
        this.onAuthenticationHelpValue = onAuthenticationHelpValue;
    }

    public AlignmentMode getIdpRuntimeAlignment() {
        return idpRuntimeAlignment;
    }

    public void setIdpRuntimeAlignment(AlignmentMode idpRuntimeAlignment) {
        this.idpRuntimeAlignment = idpRuntimeAlignment;
    }

    public IconStyle getSupportedStyle() {
        return supportedStyle;
    }

    public int getAuthenticatedUserCount() {
        return authenticatedUserCount;
    }

    /**
     * Accepts 1..19. In a fixed phase the value must also equal the current help value, as in
     * setOnAuthenticationHelpValue.
     */
    public void setAuthenticatedUserCount(int authenticatedUserCount) throws IllegalArgumentException {
        if (authenticatedUserCount < 1 || authenticatedUserCount > 19) {
            throw new IllegalArgumentException(StringTable.userCountOutOfRange());
        }
        if (hookingPhase == AuthPhase.FIXED || hookingPhase == AuthPhase.FIXED_EXTENDED) {
            if (authenticatedUserCount != getOnAuthenticationHelpValue()) {
                throw new IllegalArgumentException(StringTable.helpValueNotUserCount());
            }
        }
        this.authenticatedUserCount = authenticatedUserCount;
    }

    /**
     * Returns a copy instead of the stored bitmap, so a caller who draws on the result does not
     * change the bitmap held here. Null is returned when none is set.
     */
    public Bitmap getValuesBitmap() {
        if (valuesBitmap != null) {
            Bitmap.Config config = valuesBitmap.getConfig();
            // Bitmap.getConfig can return null for some bitmap formats, and copy needs a config,
            // so ARGB_8888 is used in that case.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // The copy keeps the source's mutability: a mutable source gives a mutable copy, and
            // an immutable source gives an immutable one.
            return valuesBitmap.copy(config, valuesBitmap.isMutable());
        }
        return null;
    }

    /**
     * Stores the caller's reference as it is. Only the getter makes a copy.
     */
    public void setValuesBitmap(Bitmap valuesBitmap) {
        this.valuesBitmap = valuesBitmap;
    }

    public int getAuthResultDomain() {
        return authResultDomain;
    }

    /**
     * supportedStyle is written both here and by setConfiguredBitmap, so whichever of the two is
     * called last decides the style.
     */
    public void setAuthResultDomain(int authResultDomain, IconStyle supportedStyle) {
        this.authResultDomain = authResultDomain;
        this.supportedStyle = supportedStyle;
    }

    public Bitmap getConfiguredBitmap() {
        if (configuredBitmap != null) {
            Bitmap.Config config = configuredBitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            return configuredBitmap.copy(config, configuredBitmap.isMutable());
        }
        return null;
    }

    /**
     * Stores the reference without copying and also replaces supportedStyle, the same field
     * setAuthResultDomain writes.
     */
    public void setConfiguredBitmap(Bitmap configuredBitmap, IconStyle supportedStyle) {
        this.configuredBitmap = configuredBitmap;
        this.supportedStyle = supportedStyle;
    }

    public int getOffendingPinRuleValue() {
        return offendingPinRuleValue;
    }

    public void setOffendingPinRuleValue(int offendingPinRuleValue) {
        this.offendingPinRuleValue = offendingPinRuleValue;
    }

    public int getPinRuleColor() {
        return pinRuleColor;
    }

    public int getPinRuleLengthColor() {
        return pinRuleLengthColor;
    }

    public int getPinRuleIdenticalColor() {
        return pinRuleIdenticalColor;
    }

    public void setPinRuleIdenticalColor(int pinRuleIdenticalColor) {
        this.pinRuleIdenticalColor = pinRuleIdenticalColor;
    }

    public float getCreateValue() {
        return createValue;
    }

    /**
     * isValidAlpha either returns true or throws, so a value outside 0..1 raises an exception and
     * is never silently ignored.
     */
    public void setCreateValue(float createValue) throws IllegalArgumentException {
        if (isValidAlpha(createValue)) {
            this.createValue = createValue;
        }
    }

    public Typeface getPinAuthModeFace() {
        return pinAuthModeFace;
    }

    public void setPinAuthModeFace(Typeface pinAuthModeFace) {
        this.pinAuthModeFace = pinAuthModeFace;
    }

    public String getBiometricContainer() {
        return biometricContainer;
    }

    /**
     * Null is allowed and clears the text. Any non-null text longer than 14 characters is
     * rejected.
     */
    public void setBiometricContainer(String biometricContainer) {
        if (biometricContainer != null && biometricContainer.length() > 14) {
            throw new IllegalArgumentException(StringTable.biometricContainerTooLong());
        }
        this.biometricContainer = biometricContainer;
    }

    public boolean isBiometricCallbacksFlag() {
        return biometricCallbacksFlag;
    }

    /**
     * Turning callbacks off is refused while idpResultFlag is on. To turn both off, clear
     * idpResultFlag first.
     */
    public void setBiometricCallbacksFlag(boolean biometricCallbacksFlag) {
        if (!biometricCallbacksFlag) {
            if (isIdpResultFlag()) {
                throw new IllegalArgumentException(StringTable.idpResultNeedsCallbacks());
            }
        }
        this.biometricCallbacksFlag = biometricCallbacksFlag;
    }

    public int getContextValue() {
        return contextValue;
    }

    public void setContextValue(int contextValue) {
        this.contextValue = contextValue;
    }

    public int getColorBioService() {
        return colorBioService;
    }

    public void setColorBioService(int colorBioService) {
        this.colorBioService = colorBioService;
    }

    public int getMinCredentials() {
        return minCredentials;
    }

    /**
     * Accepts 1..8. The default is 3.
     */
    public void setMinCredentials(int minCredentials) throws IllegalArgumentException {
        if (minCredentials < 1 || minCredentials > 8) {
            throw new IllegalArgumentException(StringTable.minCredentialsOutOfRange());
        }
        this.minCredentials = minCredentials;
    }

    public int getResetValue() {
        return resetValue;
    }

    public void setResetValue(int resetValue) {
        this.resetValue = resetValue;
    }

    public int getRootDetectorValue() {
        return rootDetectorValue;
    }

    /**
     * Accepts 1..100, and the value must also not exceed the current biometricMode. With the
     * default biometricMode of 20, that makes the limit 20.
     */
    public void setRootDetectorValue(int rootDetectorValue) throws IllegalArgumentException {
        if (rootDetectorValue < 1) {
            throw new IllegalArgumentException(StringTable.valueBelowOne());
        }
        if (rootDetectorValue > 100) {
            throw new IllegalArgumentException(StringTable.rootDetectorTooLarge());
        }
        // To raise this above the current biometricMode, raise biometricMode first, because its
        // setter makes no comparison in the other direction.
        if (rootDetectorValue > getBiometricMode()) {
            throw new IllegalArgumentException(StringTable.rootDetectorAboveBiometricMode());
        }
        this.rootDetectorValue = rootDetectorValue;
    }

    public int getDomainValue() {
        return domainValue;
    }

    public void setDomainValue(int domainValue) {
        this.domainValue = domainValue;
    }

    public int getFailedColor() {
        return failedColor;
    }

    public void setFailedColor(int failedColor) throws IllegalArgumentException {
        this.failedColor = failedColor;
    }

    public int getPinPolicyValue() {
        return pinPolicyValue;
    }

    /**
     * Accepts 1..100.
     */
    public void setPinPolicyValue(int pinPolicyValue) {
        if (pinPolicyValue < 1) {
            throw new IllegalArgumentException(StringTable.valueBelowOne());
        }
        if (pinPolicyValue > 100) {
            throw new IllegalArgumentException(StringTable.pinPolicyTooLarge());
        }
        this.pinPolicyValue = pinPolicyValue;
    }

    public int getVersionValue() {
        return versionValue;
    }

    public void setVersionValue(int versionValue) {
        this.versionValue = versionValue;
    }

    public int getOnHookingDetectedValue() {
        return onHookingDetectedValue;
    }

    public void setOnHookingDetectedValue(int onHookingDetectedValue) {
        this.onHookingDetectedValue = onHookingDetectedValue;
    }

    public int getEqualsColor() {
        return equalsColor;
    }

    /**
     * Accepts 1..100, even though the name suggests a color.
     */
    public void setEqualsColor(int equalsColor) throws IllegalArgumentException {
        if (equalsColor < 1) {
            throw new IllegalArgumentException(StringTable.valueBelowOne());
        }
        if (equalsColor > 100) {
            throw new IllegalArgumentException(StringTable.equalsColorTooLarge());
        }
        this.equalsColor = equalsColor;
    }

    public int getHookingDetectionColor() {
        return hookingDetectionColor;
    }

    public void setHookingDetectionColor(int hookingDetectionColor) {
        this.hookingDetectionColor = hookingDetectionColor;
    }

    public int getPasswordManagerValue() {
        return passwordManagerValue;
    }

    /**
     * Accepts 0..4 inclusive. Anything else throws and leaves the value at its current setting,
     * which is 2 by default.
     */
    public void setPasswordManagerValue(int passwordManagerValue) throws IllegalArgumentException {
        if (passwordManagerValue >= 0 && passwordManagerValue <= 4) {
            this.passwordManagerValue = passwordManagerValue;
            return;
        }
        throw new IllegalArgumentException(StringTable.passwordManagerOutOfRange());
    }

    public int getPinRuleUniformColor() {
        return pinRuleUniformColor;
    }

    public void setPinRuleUniformColor(int pinRuleUniformColor) {
        this.pinRuleUniformColor = pinRuleUniformColor;
    }

    public int getBiometricMode() {
        return biometricMode;
    }

    /**
     * Accepts 1..100 without looking at rootDetectorValue, so lowering it can break the rule that
     * validate checks.
     */
    public void setBiometricMode(int biometricMode) throws IllegalArgumentException {
        if (biometricMode < 1) {
            throw new IllegalArgumentException(StringTable.valueBelowOne());
        }
        if (biometricMode > 100) {
            throw new IllegalArgumentException(StringTable.biometricModeTooLarge());
        }
        this.biometricMode = biometricMode;
    }

    public int getMinimumLengthValue() {
        return minimumLengthValue;
    }

    public void setMinimumLengthValue(int minimumLengthValue) {
        this.minimumLengthValue = minimumLengthValue;
    }

    public int getIdpExceptionColor() {
        return idpExceptionColor;
    }

    public void setIdpExceptionColor(int idpExceptionColor) {
        this.idpExceptionColor = idpExceptionColor;
    }

    public int getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(int codeValue) {
        this.codeValue = codeValue;
    }

    public int getIdpHookingColor() {
        return idpHookingColor;
    }

    public void setIdpHookingColor(int idpHookingColor) {
        this.idpHookingColor = idpHookingColor;
    }

    public int getOnAuthenticationErrorValue() {
        return onAuthenticationErrorValue;
    }

    /**
     * Accepts 1..100. Values below 1 and above 100 get separate messages.
     */
    public void setOnAuthenticationErrorValue(int onAuthenticationErrorValue) throws IllegalArgumentException {
        if (onAuthenticationErrorValue < 1) {
            throw new IllegalArgumentException(StringTable.onAuthenticationErrorTooSmall());
        }
        if (onAuthenticationErrorValue > 100) {
            throw new IllegalArgumentException(StringTable.onAuthenticationErrorTooLarge());
        }
        this.onAuthenticationErrorValue = onAuthenticationErrorValue;
    }

    public int getBiometricInput() {
        return biometricInput;
    }

    /**
     * Accepts 1..100.
     */
    public void setBiometricInput(int biometricInput) throws IllegalArgumentException {
        if (biometricInput < 1) {
            throw new IllegalArgumentException(StringTable.valueBelowOne());
        }
        if (biometricInput > 100) {
            throw new IllegalArgumentException(StringTable.biometricInputTooLarge());
        }
        this.biometricInput = biometricInput;
    }

    public int getOnStartFPSensorValue() {
        return onStartFPSensorValue;
    }

    public void setOnStartFPSensorValue(int onStartFPSensorValue) {
        this.onStartFPSensorValue = onStartFPSensorValue;
    }

    public int getWipeColor() {
        return wipeColor;
    }

    public void setWipeColor(int wipeColor) {
        this.wipeColor = wipeColor;
    }

    public int getBuildConfigColor() {
        return buildConfigColor;
    }

    public int getIdpConfigurationColor() {
        return idpConfigurationColor;
    }

    /**
     * Sets both colors directly, with no linking. Whatever these hold when setOnSuccessColors is
     * next called decides whether that call overwrites them.
     */
    public void setBuildConfigColors(int buildConfigColor, int idpConfigurationColor) {
        this.buildConfigColor = buildConfigColor;
        this.idpConfigurationColor = idpConfigurationColor;
    }

    public int getUserInfoColor() {
        return userInfoColor;
    }

    public int getUserInfoKeysColor() {
        return userInfoKeysColor;
    }

    public void setUserInfoColors(int userInfoColor, int userInfoKeysColor) throws IllegalArgumentException {
        this.userInfoColor = userInfoColor;
        this.userInfoKeysColor = userInfoKeysColor;
    }

    public int getOnSuccessValue() {
        return onSuccessValue;
    }

    public int getOnErrorValue() {
        return onErrorValue;
    }

    // colors that still follow the old base color take over the new one
    public void setOnSuccessColors(int color, int highlight) {
        // Each dependent color is compared with the base before the base is overwritten, so the
        // comparison sees the old base. With the defaults, onSuccessValue, pinRuleSeriesColor and
        // buildConfigColor are all DKGRAY, so one call moves all three to the new color. A
        // dependent color that was set to a different value stays as it is.
        if (onSuccessValue == pinRuleSeriesColor) {
            pinRuleSeriesColor = color;
        }
        if (onSuccessValue == buildConfigColor) {
            buildConfigColor = color;
        }
        onSuccessValue = color;

        // The same rule applies to the highlight side. By default onErrorValue, maximumLengthValue
        // and idpConfigurationColor are all DKGRAY, and so they move together.
        if (onErrorValue == maximumLengthValue) {
            maximumLengthValue = highlight;
        }
        if (onErrorValue == idpConfigurationColor) {
            idpConfigurationColor = highlight;
        }
        onErrorValue = highlight;
    }

    public boolean isExceptionFlag() {
        return exceptionFlag;
    }

    public void setExceptionFlag(boolean exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    public int getColorBioMode() {
        return colorBioMode;
    }

    public int getColorBioPrimary() {
        return colorBioPrimary;
    }

    // colors that still follow the old base color take over the new one
    public void setBioColors(int primary, int highlight) {
        // With the defaults, colorBioMode, pinRuleExceptionColor, colorPinRuleAccent and
        // configureSecureLogColor hold the same value, so all four change together. A value that
        // merely happens to equal the base is treated as following it.
        if (colorBioMode == pinRuleExceptionColor) {
            pinRuleExceptionColor = primary;
        }
        if (colorBioMode == colorPinRuleAccent) {
            colorPinRuleAccent = primary;
        }
        if (colorBioMode == configureSecureLogColor) {
            configureSecureLogColor = primary;
        }
        colorBioMode = primary;

        // The highlight side works the same way. pinRuleColor, contextSettingValue and
        // deviceBindingColor share the default value of colorBioPrimary.
        if (colorBioPrimary == pinRuleColor) {
            pinRuleColor = highlight;
        }
        if (colorBioPrimary == contextSettingValue) {
            contextSettingValue = highlight;
        }
        if (colorBioPrimary == deviceBindingColor) {
            deviceBindingColor = highlight;
        }
        colorBioPrimary = highlight;
    }

    public boolean isConfigureFlag() {
        return configureFlag;
    }

    /**
     * Makes no check of its own. A conflict with multiple credentials or with security detection
     * is found in setCredentials or validate.
     */
    public void setConfigureFlag(boolean configureFlag) throws IllegalArgumentException {
        this.configureFlag = configureFlag;
    }

    public float getBiometricContainerValue() {
        return biometricContainerValue;
    }

    /**
     * Accepts 2.0 to 4.0 inclusive. The default of 2.0 sits on the lower bound.
     */
    public void setBiometricContainerValue(float biometricContainerValue) throws IllegalArgumentException {
        if (biometricContainerValue < 2.0F || biometricContainerValue > 4.0F) {
            throw new IllegalArgumentException(StringTable.biometricContainerValueOutOfRange());
        }
        this.biometricContainerValue = biometricContainerValue;
    }

    public boolean isExtraKeyFlag() {
        return extraKeyFlag;
    }

    public void setExtraKeyFlag(boolean extraKeyFlag) {
        this.extraKeyFlag = extraKeyFlag;
    }

    public int getWipeValue() {
        return wipeValue;
    }

    public int getColorBioCallbacks() {
        return colorBioCallbacks;
    }

    // colors that still follow the old base color take over the new one
    public void setWipeColors(int primary, int highlight) {
        // Same linking as setBioColors. By default wipeValue, pinRuleLengthColor,
        // colorPinRuleDisabled and idpCoreColor share one value, and colorBioCallbacks shares its
        // value with pinRulePalindromeColor, configurationNameColor and instanceColor.
        if (wipeValue == pinRuleLengthColor) {
            pinRuleLengthColor = primary;
        }
        if (wipeValue == colorPinRuleDisabled) {
            colorPinRuleDisabled = primary;
        }
        if (wipeValue == idpCoreColor) {
            idpCoreColor = primary;
        }
        wipeValue = primary;

        if (colorBioCallbacks == pinRulePalindromeColor) {
            pinRulePalindromeColor = highlight;
        }
        if (colorBioCallbacks == configurationNameColor) {
            configurationNameColor = highlight;
        }
        if (colorBioCallbacks == instanceColor) {
            instanceColor = highlight;
        }
        colorBioCallbacks = highlight;
    }

    public boolean isBioFlagException() {
        return bioFlagException;
    }

    public void setBioFlagException(boolean bioFlagException) {
        this.bioFlagException = bioFlagException;
    }

    public int getConfigureSecureLogColor() {
        return configureSecureLogColor;
    }

    public int getDeviceBindingColor() {
        return deviceBindingColor;
    }

    /**
     * Plain pair setter with no linking. It directly replaces two of the colors that setBioColors
     * can move.
     */
    public void setConfigureSecureLogColors(int primary, int highlight) {
        this.configureSecureLogColor = primary;
        this.deviceBindingColor = highlight;
    }

    public boolean isBioFlagResult() {
        return bioFlagResult;
    }

    public void setBioFlagResult(boolean bioFlagResult) {
        this.bioFlagResult = bioFlagResult;
    }

    // range check for the alpha values; it throws when the value is outside 0..1
    private boolean isValidAlpha(float alpha) throws IllegalArgumentException {
        // Written with negated comparisons, so NaN fails both tests and throws, along with values
        // such as -0.1 or 1.5. The bounds 0.0 and 1.0 themselves are accepted.
        if (!(alpha >= 0.0F) || !(alpha <= 1.0F)) {
            throw new IllegalArgumentException(StringTable.alphaOutOfRange());
        }
        // Reached only when the value is in range, so callers' if statements always take their
        // branch when this returns.
        return true;
    }

    public int getIdpCoreColor() {
        return idpCoreColor;
    }

    public int getInstanceColor() {
        return instanceColor;
    }

    public void setIdpCoreColors(int primary, int highlight) {
        this.idpCoreColor = primary;
        this.instanceColor = highlight;
    }

    public int getPinRuleExceptionColor() {
        return pinRuleExceptionColor;
    }

    /**
     * Sets the two colors directly, so they no longer follow colorBioMode and colorBioPrimary
     * unless they happen to equal them again.
     */
    public void setPinRuleColors(int primary, int highlight) {
        pinRuleExceptionColor = primary;
        pinRuleColor = highlight;
    }

    public int getPinRuleSeriesColor() {
        return pinRuleSeriesColor;
    }

    public int getMaximumLengthValue() {
        return maximumLengthValue;
    }

    public void setPinRuleSeriesColors(int primary, int highlight) {
        pinRuleSeriesColor = primary;
        maximumLengthValue = highlight;
    }

    public String getBiometricException() {
        return biometricException;
    }

    /**
     * Null is allowed. Non-null text may have at most 14 characters, the same limit as the other
     * two biometric strings.
     */
    public void setBiometricException(String biometricException) throws IllegalArgumentException {
        if (biometricException != null && biometricException.length() > 14) {
            throw new IllegalArgumentException(StringTable.biometricExceptionTooLong());
        }
        this.biometricException = biometricException;
    }

    public float getCanAuthenticateValue() {
        return canAuthenticateValue;
    }

    /**
     * Only strictly positive values pass. Until this is called, the field holds 0.0F.
     */
    public void setCanAuthenticateValue(float canAuthenticateValue) throws IllegalArgumentException {
        if (canAuthenticateValue <= 0.0F) {
            throw new IllegalArgumentException(StringTable.canAuthenticateNotPositive());
        }
        this.canAuthenticateValue = canAuthenticateValue;
    }

    public Typeface getPinAuthServiceFace() {
        return pinAuthServiceFace;
    }

    public void setPinAuthServiceFace(Typeface pinAuthServiceFace) {
        this.pinAuthServiceFace = pinAuthServiceFace;
    }

    public String getBiometricRuntimeException() {
        return biometricRuntimeException;
    }

    /**
     * Null is allowed. Non-null text may have at most 14 characters.
     */
    public void setBiometricRuntimeException(String biometricRuntimeException) throws IllegalArgumentException {
        if (biometricRuntimeException != null && biometricRuntimeException.length() > 14) {
            throw new IllegalArgumentException(StringTable.biometricRuntimeExceptionTooLong());
        }
        this.biometricRuntimeException = biometricRuntimeException;
    }

    /**
     * Returns a copy using the same config fallback and mutability rule as getValuesBitmap.
     */
    public Bitmap getActivateAuthBitmap() {
        if (activateAuthBitmap != null) {
            Bitmap.Config config = activateAuthBitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            return activateAuthBitmap.copy(config, activateAuthBitmap.isMutable());
        }
        return null;
    }

    /**
     * uuidValue is also written by setAuthenticatable, so the last of the two calls decides it. A
     * bad alpha throws before the bitmap is stored.
     */
    public void setActivateAuthBitmap(Bitmap activateAuthBitmap, float uuidValue) {
        if (isValidAlpha(uuidValue)) {
            this.uuidValue = uuidValue;
        }
        this.activateAuthBitmap = activateAuthBitmap;
    }

    public int getCloneColor() {
        return cloneColor;
    }

    public float getAuthenticationModule() {
        return authenticationModule;
    }

    /**
     * The alpha is checked first, so a bad alpha leaves both cloneColor and authenticationModule
     * unchanged.
     */
    public void setCloneColor(int cloneColor, float authenticationModule) {
        if (isValidAlpha(authenticationModule)) {
            this.authenticationModule = authenticationModule;
        }
        this.cloneColor = cloneColor;
    }

    public ResultCode getIdpResultCode() {
        return idpResultCode;
    }

    /**
     * Null is rejected, so the field always holds a ResultCode. The default is ResultCode.DEFAULT.
     */
    public void setIdpResultCode(ResultCode idpResultCode) throws IllegalArgumentException {
        if (idpResultCode == null) {
            throw new IllegalArgumentException(StringTable.resultCodeRequired());
        }
        this.idpResultCode = idpResultCode;
    }

    public int getHashCodeValue() {
        return hashCodeValue;
    }

    public float getHaltValue() {
        return haltValue;
    }

    /**
     * A bad alpha throws before hashCodeValue is assigned, so neither value changes.
     */
    public void setHashCodeValue(int hashCodeValue, float haltValue) {
        if (isValidAlpha(haltValue)) {
            this.haltValue = haltValue;
        }
        this.hashCodeValue = hashCodeValue;
    }

    public int getColorPinRuleDisabled() {
        return colorPinRuleDisabled;
    }

    public int getConfigurationNameColor() {
        return configurationNameColor;
    }

    public void setPinRuleDisabledColors(int primary, int highlight) {
        this.colorPinRuleDisabled = primary;
        this.configurationNameColor = highlight;
    }

    public float getBioRuntimeValue() {
        return bioRuntimeValue;
    }

    /**
     * Only strictly positive values pass. The field starts at 0.0F because initDefaults does not
     * assign it.
     */
    public void setBioRuntimeValue(float bioRuntimeValue) throws IllegalArgumentException {
        if (bioRuntimeValue <= 0.0F) {
            throw new IllegalArgumentException(StringTable.bioRuntimeNotPositive());
        }
        this.bioRuntimeValue = bioRuntimeValue;
    }

    public float getIdpAuthValue() {
        return idpAuthValue;
    }

    /**
     * Accepts 0..1. The default of 0.8 lies inside that range.
     */
    public void setIdpAuthValue(float idpAuthValue) throws IllegalArgumentException {
        if (isValidAlpha(idpAuthValue)) {
            this.idpAuthValue = idpAuthValue;
        }
    }

    public float getDeactivateAuthValue() {
        return deactivateAuthValue;
    }

    /**
     * Accepts 0..1 and throws on anything else.
     */
    public void setDeactivateAuthValue(float deactivateAuthValue) {
        if (isValidAlpha(deactivateAuthValue)) {
            this.deactivateAuthValue = deactivateAuthValue;
        }
    }

    public Typeface getCreateAuthInputFace() {
        return createAuthInputFace;
    }

    public void setCreateAuthInputFace(Typeface createAuthInputFace) {
        this.createAuthInputFace = createAuthInputFace;
    }

    public int getIdpResultDomain() {
        return idpResultDomain;
    }

    public long getIdpStorageValue() {
        return idpStorageValue;
    }

    /**
     * Checks and stores the two values one after the other. A zero primary throws before anything
     * changes.
     */
    public void setIdpResultDomain(int primary, long valueInMs) throws IllegalArgumentException {
        if (primary == 0) {
            throw new IllegalArgumentException(StringTable.idpResultDomainZero());
        }
        // Stored before valueInMs is checked, so a call with a good primary and an out-of-range
        // valueInMs still changes idpResultDomain before it throws.
        this.idpResultDomain = primary;

        // Accepts 1..5000 inclusive. The default is 1000.
        if (valueInMs < 1L || valueInMs > 5000L) {
            throw new IllegalArgumentException(StringTable.idpStorageOutOfRange());
        }
        this.idpStorageValue = valueInMs;
    }

    public double getMessageValue() {
        return messageValue;
    }

    /**
     * Only strictly positive values pass. The default is 0.6.
     */
    public void setMessageValue(double messageValue) throws IllegalArgumentException {
        if (messageValue <= 0.0) {
            throw new IllegalArgumentException(StringTable.messageValueNotPositive());
        }
        this.messageValue = messageValue;
    }

    public AlignmentMode getOnAuthenticationFailedAlignment() {
        return onAuthenticationFailedAlignment;
    }

    public void setOnAuthenticationFailedAlignment(AlignmentMode onAuthenticationFailedAlignment) {
        this.onAuthenticationFailedAlignment = onAuthenticationFailedAlignment;
    }

    // builds a string from encoded data with the static key
    private static String decode(int[] data, int length) {
        // Each pass of the loop below writes four characters, starting at twice the input index,
        // so the buffer is twice the input length. The final String keeps only the first length
        // characters.
        char[] chars = new char[data.length << 1];
        // Cloned for each call, so the decoder can change its key array without touching the
        // shared static one.
        int[] key = decodeKey.clone();
        // Steps over the input two ints at a time, so each pair produces one four-character block.
        for (int idx = 0; idx < data.length; idx += 2) {
            int first = data[idx];
            int second = data[idx + 1];
            char[] block = {};
            CharDecoder.decode(block, key, false);
            // The output offset is twice the input index. For example, the pair at index 2 fills
            // characters 4 through 7.
            int offset = idx << 1;
            chars[offset] = block[0];
            chars[offset + 1] = block[1];
            chars[offset + 2] = block[2];
            chars[offset + 3] = block[3];
        }
        // Cuts the buffer to the requested length.
        return new String(chars, 0, length);
    }

    public int getPinRulePalindromeColor() {
        return pinRulePalindromeColor;
    }

    public void setPinRuleLengthColors(int primary, int highlight) {
        pinRuleLengthColor = primary;
        pinRulePalindromeColor = highlight;
    }

    public Typeface getPinValidationFace() {
        return pinValidationFace;
    }

    public void setPinValidationFace(Typeface pinValidationFace) {
        this.pinValidationFace = pinValidationFace;
    }

    public String getUpdateConfigurationsText() {
        return updateConfigurationsText;
    }

    /**
     * Null is rejected. Leading and trailing whitespace is trimmed off before the text is stored.
     */
    public void setUpdateConfigurationsText(String updateConfigurationsText) throws IllegalArgumentException {
        if (updateConfigurationsText == null) {
            throw new IllegalArgumentException(StringTable.textRequired());
        }
        this.updateConfigurationsText = updateConfigurationsText.trim();
    }

    public boolean isIdpSecurityDetectorFlag() {
        return idpSecurityDetectorFlag;
    }

    /**
     * Both turning the flag on and turning it off are refused unless the phase is
     * VARIABLE_EXTENDED or FIXED_EXTENDED, so set the phase first.
     */
    public void setIdpSecurityDetectorFlag(boolean idpSecurityDetectorFlag) {
        // Reads the phase through its getter, so the check uses whatever setHookingPhase last
        // stored.
        if (getHookingPhase() != AuthPhase.VARIABLE_EXTENDED && getHookingPhase() != AuthPhase.FIXED_EXTENDED) {
            throw new IllegalArgumentException(StringTable.phaseDisallowsFlag());
        }
        this.idpSecurityDetectorFlag = idpSecurityDetectorFlag;
    }

    public float getAuthModeActiveValue() {
        return authModeActiveValue;
    }

    public void setAuthModeActiveValue(float authModeActiveValue) throws IllegalArgumentException {
        if (isValidAlpha(authModeActiveValue)) {
            this.authModeActiveValue = authModeActiveValue;
        }
    }

    public int getColorPinRuleAccent() {
        return colorPinRuleAccent;
    }

    public int getContextSettingValue() {
        return contextSettingValue;
    }

    public void setPinRuleAccentColors(int primary, int highlight) {
        colorPinRuleAccent = primary;
        contextSettingValue = highlight;
    }

    public int getAuthenticatable() {
        return authenticatable;
    }

    public float getUuidValue() {
        return uuidValue;
    }

    /**
     * Shares uuidValue with setActivateAuthBitmap. A bad alpha throws before authenticatable is
     * assigned.
     */
    public void setAuthenticatable(int authenticatable, float uuidValue) {
        if (isValidAlpha(uuidValue)) {
            this.uuidValue = uuidValue;
        }
        this.authenticatable = authenticatable;
    }

    public String getBioFingerprintContainerText() {
        return bioFingerprintContainerText;
    }

    /**
     * Null is rejected. The text is stored trimmed, like the other configured text.
     */
    public void setBioFingerprintContainerText(String bioFingerprintContainerText) throws IllegalArgumentException {
        if (bioFingerprintContainerText == null) {
            throw new IllegalArgumentException(StringTable.textRequired());
        }
        this.bioFingerprintContainerText = bioFingerprintContainerText.trim();
    }

    public double getSucceededValue() {
        return succeededValue;
    }

    /**
     * Only strictly positive values pass. The default is 0.6.
     */
    public void setSucceededValue(double succeededValue) throws IllegalArgumentException {
        if (succeededValue <= 0.0) {
            throw new IllegalArgumentException(StringTable.succeededValueNotPositive());
        }
        this.succeededValue = succeededValue;
    }

    // Helper
    private List<? extends Object> clearList(List<? extends Object> list) {
        // Null and empty lists are returned untouched. Otherwise each slot is overwritten with the
        // '\0' character before the list is cleared.
        if (list != null && !list.isEmpty()) {
            // The raw cast is needed because a wildcard-typed list cannot accept set. An
            // unmodifiable list would throw UnsupportedOperationException here.
            for (int idx = 0; idx < list.size(); ++idx) {
                ((List) list).set(idx, '\0');
            }
            list.clear();
            // trimToSize shrinks the ArrayList's backing array to the emptied size after clear.
            // Other List types are only cleared.
            if (list instanceof ArrayList) {
                ((ArrayList) list).trimToSize();
            }
        }
        return list;
    }

    /**
     * Builds a String from the whole array, trims it and returns a new char array. Null or empty
     * input gives null.
     */
    private char[] trimChars(char[] arr) {
        String temp = (arr != null && arr.length != 0) ? new String(arr, 0, arr.length).trim() : null;
        return (temp != null) ? temp.toCharArray() : null;
    }

    /**
     * True only when more than one credential is stored and extraKeyFlag is on, which it is by
     * default. It raises the reserved count in validate from 2 to 3 and sets a minimum of 2 for
     * bioContainerCount.
     */
    private boolean hasSecurityDetection() {
        return isMultiCredential() && isExtraKeyFlag();
    }

    /**
     * False when credentials is null, empty or holds one entry, so a single credential never
     * counts as multiple.
     */
    public boolean isMultiCredential() {
        return credentials != null && credentials.size() > 1;
    }

    /**
     * No setter for this flag is shown. initDefaults sets it to false, and no other shown code
     * changes it.
     */
    public boolean isSecurityDetectionFlag() {
        return securityDetectionFlag;
    }
}
