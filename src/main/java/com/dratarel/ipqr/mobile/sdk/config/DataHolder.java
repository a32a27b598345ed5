/*
 * Process-wide singleton holding SDK session state: tokens, language, app version, payment limit,
 * callbacks, the fields of the last scanned QR payment, and a registry of users, each with clients
 * and their accounts. init(Context) must run before getInstance(), which otherwise throws, and the
 * constructor loads persisted values from SharedPreferences. Setters that take a Context write
 * through to preferences with apply(), while callbacks, QR fields and several IDs stay in memory
 * only. Users are stored as a string set holding one Gson JSON object per user, rewritten by
 * addUser after each change. currentUser and clientId together select the client whose accounts,
 * default account, name and address the getters return.
 */
package com.dratarel.ipqr.mobile.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArraySet;

import com.google.gson.Gson;
import com.dratarel.ipqr.mobile.sdk.IDratarelOneProgressHandler;
import com.dratarel.ipqr.mobile.sdk.IIPQRMobile;
import com.dratarel.ipqr.mobile.sdk.IScanQRCallback;
import com.dratarel.ipqr.mobile.sdk.ISendPaymentCallback;
import com.dratarel.ipqr.mobile.sdk.model.Account;
import com.dratarel.ipqr.mobile.sdk.model.QrData;
import com.dratarel.mobile.halcomone.communicator.IDratarelOneCommunicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import util.halcomone.IHalcomOneResultHandler;

/**
 * A "global" data holder for sharing data between activities/services and other "independent" objects.
 * <p>
 * Additionally, the data is persisted using shared preferences,
 * so some data might be still available even after the application was terminated from memory.
 * This typically includes simple settings, such as persisted JWTs (tokens).
 */
public final class DataHolder {

    /**
     * Assigned once by init and never reset in this class; until then getInstance throws
     * IllegalStateException.
     */
    private static DataHolder INSTANCE = null;

    /**
     * Preference keys: the constructor reads and the setters write under these exact strings, so
     * changing one makes values stored under the old key unreachable.
     */
    private static final String JWT = "jwt";
    private static final String JWT_LIMITED = "jwtLimited";
    private static final String LANGUAGE = "language";
    private static final String VERSION = "version";
    private static final String PAYMENT_LIMIT = "paymentLimit";
    private static final String USER_REFERENCE_ID = "userReferenceId";
    private static final String MOBILE_RESPONSE_ID = "mobileResponseId";
    private static final String CLOUD_REFERENCE_ID = "cloudReferenceId";
    private static final String USERNAME = "username";
    private static final String QR_AMOUNT = "qrAmount";
    private static final String QR_ACCOUNT_NO = "qrAccountNo";
    private static final String QR_CURRENCY = "qrCurrency";
    private static final String QR_MCC = "qrMcc";
    private static final String QR_MERCHANT_NAME = "qrMerchantName";
    private static final String QR_MERCHANT_ADDRESS = "qrMerchantAddress";
    private static final String QR_MODEL = "qrModel";
    private static final String QR_REFERENCE = "qrReference";
    private static final String QR_POS_REFERENCE = "qrPosReference";
    private static final String QR_PAYMENT_CODE = "qrPaymentCode";
    private static final String QR_PAYMENT_DETAILS = "qrPaymentDetails";
    private static final String MIGRATION = "migration";
    private static final String DEFAULT_ACCOUNT = "deffaultAccount";
    private static final String CLIENT_ID = "clientId";
    private static final String USERS = "users";

    /**
     * Starts as "version1" and changes only through setMobileDesignVersion; it is never persisted.
     */
    @Nullable
    private String mobileDesignVersion = "version1";
    /**
     * Kept in memory only and reset by clearQRScannedData together with the QR fields.
     */
    @Nullable
    private String tokenGenerated;
    @NonNull
    private String jwt;
    @NonNull
    private String jwtLimited;
    /**
     * Both timestamps are set to -1 by the constructor, meaning no token was set in this process;
     * setJWT and setJWTLimited stamp them with System.currentTimeMillis().
     */
    private long jwtTimestamp;
    private long jwtLimitedTimestamp;
    /**
     * Single reference id read from preferences for the pre-migration layout; migrateUser copies
     * it into the new User, and setUserMigrated(true) then clears it. getOldUserRefId returns this
     * field, while getUserReferenceId reads from currentUser.
     */
    @NonNull
    private String userReferenceId;
    /**
     * This field and cloudReferenceId live in memory only; their setters turn null into "" and
     * write nothing to preferences.
     */
    @NonNull
    private String mobileResponseId;
    @NonNull
    private String cloudReferenceId;
    /**
     * Persisted under PAYMENT_LIMIT; a stored 0 is treated as absent and replaced by the
     * configured default in the constructor.
     */
    private long paymentLimit;
    @Nullable
    private IIPQRMobile ipqrMobileInterface;
    @Nullable
    private IScanQRCallback scanQRCallback;
    @Nullable
    private ISendPaymentCallback sendPaymentCallback;
    @Nullable
    private IDratarelOneProgressHandler dratarelOneProgresHandler;
    @Nullable
    private IHalcomOneResultHandler dratarelOneResultHandler;
    @Nullable
    String language;
    @Nullable
    String username;
    @Nullable
    private String qrPaymentCode;
    @Nullable
    private String qrPaymentDetails;
    @Nullable
    private String qrAmount;
    @Nullable
    private String qrCurrency;
    @Nullable
    private String qrAccountNo;
    @Nullable
    private String qrMerchantName;
    @Nullable
    private String qrMerchantAddress;
    @Nullable
    private String qrMerchantCity;
    @Nullable
    private String qrMcc;
    @Nullable
    private String qrModel;
    @Nullable
    private String qrReference;
    @Nullable
    private String qrPosReference;
    @Nullable
    private String qrIdentificationCode;
    /**
     * Copied from the scanned QR data and reset to false by clearQRScannedData.
     */
    private boolean rlTagExists;
    @Nullable
    private String paymentId;
    /**
     * Persisted under MIGRATION; once true, migrateUser does nothing more.
     */
    private boolean isMigrated;
    /**
     * Default account stored as JSON for the pre-migration layout; migrateUser passes it as the
     * default of the migrated client, and setUserMigrated(true) clears it.
     */
    @NonNull
    private Account defaultAccount;
    /**
     * Read as -1 when no value was stored; it selects which client of currentUser the account,
     * name and address getters use.
     */
    @NonNull
    private Integer clientId;
    @Nullable
    private IDratarelOneCommunicator dratarelOneCommunicator;
    /**
     * Registry of every known user, loaded from the USERS string set and rewritten in full by
     * addUser.
     */
    @NonNull
    private Set<User> users;
    /**
     * Resolved from the persisted username at construction and null when no stored user has that
     * name; most setters below switch or create it.
     */
    @Nullable
    private User currentUser;
    /**
     * tempName and tempAddress hold a client name and address given to setClientData while no
     * current user exists; getClientName and getClientAddress fall back to them, and setAccounts
     * copies them into a newly created client.
     */
    @Nullable
    String tempName;
    @Nullable
    String tempAddress;

    /**
     * name and address are plain values set through setName and setAddress; they are separate from
     * the per-client name and address.
     */
    @Nullable
    private String name;
    @Nullable
    private String address;

    /**
     * App version name, read from PackageManager at construction and persisted through setVersion.
     */
    @Nullable
    @VisibleForTesting
    String version;

    /**
     * Loads persisted state in a set order: tokens, migration flag and payment limit first, then
     * the users set, which must be filled before currentUser is looked up by username, then the
     * legacy ref id, default account, language and version.
     */
    @SuppressLint("CheckResult")
    private DataHolder(@NonNull Context context) {
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);

        // * Watch out for preference key names
        // * Consistency is important, new preference fields must be included in all required places
        this.jwt = sp.getString(JWT, "");
        this.jwtLimited = sp.getString(JWT_LIMITED, "");

        this.isMigrated = sp.getBoolean(MIGRATION, false);
        this.paymentLimit = sp.getLong(PAYMENT_LIMIT, 0);
        // Set the latest available default limit if
        // the current limit is non-existing
        if(paymentLimit == 0) {
            // For example, a fresh install reads 0, so the config default is stored and persisted;
            // this relies on ConfigDataHolder already being initialised.
            setPaymentLimit(context, ConfigDataHolder.getInstance().getConfig().getDefaultLimit());
        }
        this.username = sp.getString(USERNAME, null);

        //Load multiple users
        this.clientId = sp.getInt(CLIENT_ID, -1);
        this.users = getUsersFromStringSet(sp);
        // Iterates users, so it must stay after getUsersFromStringSet.
        this.currentUser = getUserByUsername(username);
        this.userReferenceId = sp.getString(USER_REFERENCE_ID, "");

        defaultAccount = getDefaultAccount(sp);

        // The device locale replaces any stored language on every start and is written back
        // through setLanguage.
        this.language = getLang(context);
        setLanguage(context, language);
        try {
            this.version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure version stays null, and setVersion then stores "".
            e.printStackTrace();
        }
        setVersion(context, version);

        // Timestamps are not persisted, so after a restart no token counts as set in this process
        // even though the token strings are reloaded.
        this.jwtTimestamp = -1;
        this.jwtLimitedTimestamp = -1;
        // Starts each process with no scanned QR data held.
        clearQRScannedData();
        ipqrMobileInterface = null;
        dratarelOneCommunicator = null;
    }

    /**
     * Parses the JSON string stored under DEFAULT_ACCOUNT into an Account with Gson.
     */
    private Account getDefaultAccount(SharedPreferences sp) {
        Gson gson = new Gson();
        String json = sp.getString(DEFAULT_ACCOUNT, "");
        return gson.fromJson(json, Account.class);
    }

    /**
     * Drops the legacy reference id in memory and in preferences; putString with null acts as a
     * removal of the key in SharedPreferences.
     */
    private void clearOldRefId(@NonNull final Context context) {
        userReferenceId = null;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(USER_REFERENCE_ID, null).apply();
    }

    /**
     * Same as clearOldRefId but for the legacy default account JSON.
     */
    private void clearOldDefaultAccount(@NonNull final Context context) {
        defaultAccount = null;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(DEFAULT_ACCOUNT, null).apply();
    }

    /**
     * Get Data Holder instance
     *
     * @return Data Holder instance
     */
    public static synchronized DataHolder getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("init() must first be called!");
        }
        return INSTANCE;
    }

    /**
     * Get language from device configuration
     * @param context {@link Context} #context
     * @return language
     */
    private String getLang(Context context) {
        final LocaleList localeList;
        localeList = context.getResources().getConfiguration().getLocales();
        return localeList.get(0).getLanguage();
    }

    @Nullable
    private User getUserByUsername(String username){
        for (User user : users) {
            if (user.getUsername().equals(username)){
                return user;
            }
        }
        return null;
    }

    /**
     * Each string in the USERS set is one user serialised by Gson; a missing key yields an empty
     * set rather than null.
     */
    private Set<User> getUsersFromStringSet(SharedPreferences sp) {
        Gson gson = new Gson();
        Set<User> users = new ArraySet<>();
        Set<String> setStr = sp.getStringSet(USERS, null);
        if (setStr != null) {
            for (String s : setStr) {
                users.add(gson.fromJson(s, User.class));
            }
        }
        return users;
    }

    /**
     * Init Data Holder.
     *
     * @param context {@link Context} #context
     */
    public static synchronized void init(@NonNull Context context) {
        if (INSTANCE != null) {
            return;
        }
        INSTANCE = new DataHolder(context);
    }

    /**
     * Scans the whole set without stopping early; true if any entry has an equal username.
     */
    private boolean isUserPresent(String username) {
        boolean found = false;
        for (User existingUser : users) {
            if (existingUser.getUsername().equals(username)) found = true;
        }
        return found;
    }

    /**
     * Save account to shared preferences
     * @param context {@link Context} #context
     * @param username user name
     * @param clientId client id
     * @param account {@link Account} #account
     */
    public void setDefaultAccount(@NonNull final Context context, String username, Integer clientId, Account account){
        User user = getUserByUsername(username);
        if (user != null && user.getClient(clientId) != null) {
            user.getClient(clientId).setDefaultAccount(account);
            addUser(context, user);
        }
    }

    /**
     * Save account to shared preferences
     * @param context {@link Context} #context
     * @param account {@link Account} #account
     */
    public void setDefaultAccount(@NonNull final Context context, Account account) {
        if (currentUser != null && currentUser.getClient(clientId) != null) {
            currentUser.getClient(clientId).setDefaultAccount(account);
        }
        if (currentUser != null) addUser(context, currentUser);

    }

    /**
     * Looks up the named user, then its client; null when either is missing.
     */
    private Account getDefaultAccount(String username, Integer clientId) {
        User user = getUserByUsername(username);
        if (user != null) {
            Client client = user.getClient(clientId);
            if (client != null) {
                return client.getDefaultAccount();
            }
            return null;
        }
        return null;
    }

    /**
     * Get Default Account
     * @return {@link Account}
     */
    @Nullable
    public Account getDefaultAccount() {
        if (currentUser != null && currentUser.getClient(clientId) != null) {
            return currentUser.getClient(clientId).getDefaultAccount();
        }
        return null;
    }

    /**
     * Get Accounts for current user
     * @return {@link Set<Account>}
     */
    @Nullable
    public Set<Account> getAccounts(){
        if (currentUser != null && currentUser.getClient(clientId) != null) {
            return currentUser.getClient(clientId).getListOfAccounts();
        }
        return null;
    }

    public boolean isUserMigrated() {
        return isMigrated;
    }

    /**
     * Setting true also clears the legacy ref id and default account in memory and preferences;
     * setting false only writes the flag.
     */
    public void setUserMigrated(@NonNull final Context context, boolean isMigrated) {
        this.isMigrated = isMigrated;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putBoolean(MIGRATION, isMigrated).apply();
        if(isMigrated){
            clearOldRefId(context);
            clearOldDefaultAccount(context);
        }
    }

    /**
     * Order matters: the new user and client are built from userReferenceId and defaultAccount
     * before setUserMigrated(true) clears them. Runs only while the migrated flag is false.
     */
    public void migrateUser(@NonNull final Context context, ArrayList<Account> accounts, String username, Integer clientId) {
        if (!isUserMigrated()) {
            setUsername(context, username);
            currentUser = new User(username, userReferenceId, null);
            // The Client constructor applies setListOfAccounts, so a legacy default missing from
            // accounts is dropped, and a single account becomes the default.
            Client client = new Client(clientId, defaultAccount, new ArraySet<>(accounts));
            currentUser.addOrReplaceClient(client);
            setClientId(context, clientId);
            addUser(context, currentUser);
            setUserMigrated(context, true);
        }
    }

    /**
     * Overwrites every QR field from the parsed QrData, including merchant city and the RL tag
     * flag.
     */
    public void setQRScannedData(@NonNull final QrData qrData) {
        qrAccountNo = qrData.getMerchantAccountNumber();
        qrAmount = qrData.getAmount();
        qrCurrency = qrData.getCurrency();
        qrMcc = qrData.getMcc();
        qrMerchantName = qrData.getMerchantName();
        qrMerchantAddress = qrData.getMerchantAddress();
        qrMerchantCity = qrData.getMerchantCity();
        qrModel = qrData.getMerchantModelNumber();
        qrReference = qrData.getMerchantReferenceNumber();
        qrPosReference = qrData.getMerchantPOSReferenceNumber();
        qrPaymentCode = qrData.getPaymentCode();
        qrPaymentDetails = qrData.getPaymentDetails();
        qrIdentificationCode = qrData.getCode();
        rlTagExists = qrData.isRlTagExists();
    }

    /**
     * tagStatus must be non-null because it is unboxed into the primitive rlTagExists field.
     */
    public void setQRScannedData(final String merchantName, final String merchantAddress,
                                 final String merchantCity, final String accountNo, final String merchantModel, final String merchantReference,
                                 final String posReference, final String amount,  final String currency, final String paymentDetails,
                                 final String paymentCode, final String mcc, final String identificationCode, final Boolean tagStatus) {
        this.qrAccountNo = accountNo;
        this.qrAmount = amount;
        this.qrCurrency = currency;
        this.qrMcc = mcc;
        this.qrMerchantName = merchantName;
        this.qrMerchantAddress = merchantAddress;
        this.qrMerchantCity = merchantCity;
        this.qrModel = merchantModel;
        this.qrReference = merchantReference;
        this.qrPosReference = posReference;
        this.qrPaymentCode = paymentCode;
        this.qrPaymentDetails = paymentDetails;
        this.qrIdentificationCode = identificationCode;
        this.rlTagExists = tagStatus;
    }

    /**
     * Clear all QR scanned data
     */
    public void clearQRScannedData() {
        this.qrAccountNo = null;
        this.qrAmount = null;
        this.qrCurrency = null;
        this.qrMcc = null;
        this.qrMerchantName = null;
        this.qrMerchantAddress = null;
        this.qrModel = null;
        this.qrReference = null;
        this.qrPosReference = null;
        this.qrPaymentCode = null;
        this.qrPaymentDetails = null;
        this.tokenGenerated = null;
        this.qrIdentificationCode = null;
        this.rlTagExists = false;
    }

    @Nullable
    public String getQrMcc() {
        return qrMcc;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public String getQrAccountNo() {
        return qrAccountNo;
    }

    @Nullable
    public ISendPaymentCallback getSendPaymentCallback() {
        return sendPaymentCallback;
    }

    @Nullable
    public IScanQRCallback getScanQRCallback() {
        return scanQRCallback;
    }

    @NonNull
    public String getJWT() {
        return jwt;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    @Nullable
    public String getQrAmount() {
        return qrAmount;
    }

    @NonNull
    public String getMobileResponseId() {
        return mobileResponseId;
    }

    @NonNull
    public String getCloudReferenceId() {
        return cloudReferenceId;
    }

    /**
     * Returns the pre-migration reference id held in this class, not the one held by the current
     * user.
     */
    @NonNull
    public String getOldUserRefId() {
        return userReferenceId;
    }

    /**
     * Reads the reference id from currentUser; with no current user it returns null.
     */
    @NonNull
    public String getUserReferenceId() {
        if (currentUser != null) {
            return currentUser.getUserReferenceId();
        } else return null;
    }

    @Nullable
    public IDratarelOneCommunicator getDratarelOneCommunicator() {
        return dratarelOneCommunicator;
    }

    @Nullable
    public String getQrReference() {
        return qrReference;
    }


    @Nullable
    public IIPQRMobile getIpqrMobileInterface() {
        return ipqrMobileInterface;
    }

    /**
     * Returns the live set, so external changes affect what addUser later persists.
     */
    @Nullable
    public Set<User> getUsers() {
        return users;
    }

    @Nullable
    @VisibleForTesting
    public String getJWTLimited() {
        return jwtLimited;
    }

    @Nullable
    @VisibleForTesting
    public String getVersion() {
        return version;
    }

    @Nullable
    @VisibleForTesting
    public String getQrCurrency() {
        return qrCurrency;
    }

    @Nullable
    @VisibleForTesting
    public String getQrIdentificationCode() {
        return qrIdentificationCode;
    }

    @Nullable
    @VisibleForTesting
    public String getQrMerchantAddress() {
        return qrMerchantAddress;
    }

    @Nullable
    @VisibleForTesting
    public String getQrMerchantCity() {
        return qrMerchantCity;
    }

    @Nullable
    @VisibleForTesting
    public String getQrMerchantName() {
        return qrMerchantName;
    }

    @Nullable
    @VisibleForTesting
    public String getQrModel() {
        return qrModel;
    }

    @Nullable
    @VisibleForTesting
    public String getQrPosReference() {
        return qrPosReference;
    }

    @VisibleForTesting
    public boolean getRlTagExists() {
        return rlTagExists;
    }

    @NonNull
    @VisibleForTesting
    public long getPaymentLimit() {
        return paymentLimit;
    }

    @Nullable
    @VisibleForTesting
    public String getQrPaymentCode() {
        return qrPaymentCode;
    }

    @Nullable
    @VisibleForTesting
    public String getQrPaymentDetails() {
        return qrPaymentDetails;
    }

    @Nullable
    @VisibleForTesting
    public String getTokenGenerated() {
        return tokenGenerated;
    }

    @Nullable
    @VisibleForTesting
    public IDratarelOneProgressHandler getDratarelOneProgressHandler() {
        return dratarelOneProgresHandler;
    }

    @Nullable
    @VisibleForTesting
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Prefers the name of the current user's selected client; for example, with no current user,
     * or a client whose name is null, it returns tempName.
     */
    @Nullable
    @VisibleForTesting
    public String getClientName(){
        if(!(currentUser == null)) {
                if (currentUser.getClient(clientId) != null && currentUser.getClient(clientId).getName() != null) {
                    return currentUser.getClient(clientId).getName();
                } else return tempName;
        } else return tempName;
    }


    /**
     * Same fallback as getClientName, using the client's address and tempAddress.
     */
    @Nullable
    @VisibleForTesting
    public String getClientAddress(){
        if(currentUser!= null) {
                if (currentUser.getClient(clientId) != null && currentUser.getClient(clientId).getAddress() != null) {
                    return currentUser.getClient(clientId).getAddress();
                } else return tempAddress;
        } else return tempAddress;
    }

    @VisibleForTesting
    public long getJwtLimitedTimestamp() {
        return jwtLimitedTimestamp;
    }

    @VisibleForTesting
    public long getJwtTimestamp() {
        return jwtTimestamp;
    }

    @Nullable
    @VisibleForTesting
    public IHalcomOneResultHandler getDratarelOneResultHandler() {
        return dratarelOneResultHandler;
    }

    @VisibleForTesting
    public String getMobileDesignVersion() {
        return mobileDesignVersion;
    }

    /**
     * Makes the given username current, reusing a stored user with that name or creating one, then
     * stores the accounts under clientId and persists all users. A null accounts set becomes an
     * empty one.
     */
    @VisibleForTesting
    public void setAccounts(final @NonNull Context context, Set<Account> accounts, String username, Integer clientId){
        if (accounts == null) accounts = new ArraySet<>();
        // With no current user, the name is persisted and the user is looked up in users before a
        // new one is made.
        if (currentUser == null) {
                setUsername(context, username);
                currentUser = getUserByUsername(username);
                if (currentUser == null) currentUser = new User(username);
        }else if (!username.equals(currentUser.getUsername())){
            setUsername(context, username);
            if(isUserPresent(username)){
                for (User existingUser: users) {
                    if (existingUser.getUsername().equals(username)) currentUser = existingUser;
                }
            }else {
                currentUser = new User(username);
            }
        }
        Client client;
        if (currentUser.getClient(clientId) != null) {
            // The persisted clientId is written only when the selection actually changes.
            if (!this.clientId.equals(clientId)) {
                setClientId(context, clientId);
            }
            client = currentUser.getClient(clientId);
            // Replacing the list re-validates the default account through setListOfAccounts.
            client.setListOfAccounts(accounts);
        } else {
            client = new Client(clientId, null, accounts);
            // Name and address are read before setClientId switches the selection, so they come
            // from the client under the previous clientId when it has them, else from tempName and
            // tempAddress.
            client.setName(getClientName());
            client.setAddress(getClientAddress());
            setClientId(context, clientId);
        }
        // Replaces any client with the same id, then persists the whole users set.
        currentUser.addOrReplaceClient(client);
        addUser(context, currentUser);
    }

    /**
     * Creates a fresh User that replaces any same-named entry, including its clients, and marks
     * migration done so the legacy values are cleared.
     */
    public void registerUser(@NonNull final Context context, String username, String userRefId) {
        setUsername(context, username);
        currentUser = new User(username, userRefId, null);
        addUser(context, currentUser);
        setUserMigrated(context, true);
    }

    /**
     * Updates the current user when the names match; otherwise it switches to the stored user with
     * that name or creates one, and then persists the users set.
     */
    public void setUserReferenceId(@NonNull final Context context, final String username, @NonNull final String userReferenceId) {
        if (currentUser != null && currentUser.getUsername().equals(username)) {
            currentUser.setUserReferenceId(userReferenceId);
        } else {
            setUsername(context, username);
            if (getUserByUsername(username) != null) {
                currentUser = getUserByUsername(username);
                currentUser.setUserReferenceId(userReferenceId);
            } else currentUser = new User(username, userReferenceId, null);
        }
        addUser(context, currentUser);
    }

    public void setLanguage(@NonNull final Context context, final String language) {
        this.language = language;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(LANGUAGE, language).apply();
    }

    /**
     * Null is stored as "", so the field and the preference never hold null from this path.
     */
    @VisibleForTesting
    public void setVersion(@NonNull final Context context, @Nullable final String version) {
        String vrs = version == null ? "" : version;
        this.version = vrs;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(VERSION, vrs).apply();
    }

    /**
     * Null is stored as ""; the timestamp records when the token was set in this process and is
     * not persisted.
     */
    public void setJWT(@NonNull final Context context, @Nullable final String jwt) {
        String token = jwt == null ? "" : jwt;
        this.jwt = token;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(JWT, token).apply();
        jwtTimestamp = System.currentTimeMillis();
    }

    /**
     * Replaces the set in memory only; preferences change on the next addUser call.
     */
    public void setUsers(Set<User> users) {
        this.users = users;
    }

    /**
     * Passing null removes the USERNAME preference, since putString with null acts as a removal.
     */
    @VisibleForTesting
    public void setUsername(@NonNull final Context context, @Nullable final String username) {
        this.username = username;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(USERNAME, username).apply();
    }

    /**
     * This setter and setJwtTimestamp take an int, which is widened into the long field.
     */
    @VisibleForTesting
    public void setJwtLimitedTimestamp(int jwtLimitedTimestamp) {
        this.jwtLimitedTimestamp = jwtLimitedTimestamp;
    }

    @VisibleForTesting
    public void setJwtTimestamp(int jwtTimestamp) {
        this.jwtTimestamp = jwtTimestamp;
    }

    /**
     * Removes every entry with the same username, adds the given user, then serialises and writes
     * the whole set, so each call rewrites the USERS key in full.
     */
    public void addUser(@NonNull final Context context, User user) {
        if (users == null) {
            users = new ArraySet<>();
        }
        if (isUserPresent(user.getUsername())) {
            // Entries are matched by username rather than by set membership, which keeps one entry
            // per name even when a different User object with that name is added.
            Iterator<User> it = users.iterator();
            while (it.hasNext()) {
                if (it.next().getUsername().equals(user.getUsername())) {
                    it.remove();
                }
            }
        }
        users.add(user);
        Gson gson = new Gson();
        Set<String> setStr = new ArraySet<>();
        for (User userObj : users) {
            // Gson serialises each user with its nested clients and accounts into one JSON string.
            setStr.add(gson.toJson(userObj));
        }
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putStringSet(USERS, setStr).apply();
    }

    /**
     * Replaces any same-named user with an empty User that has no reference id and no clients,
     * then persists the set as the other overload does.
     */
    public void addUser(@NonNull final Context context, String username) {
        if (users == null) {
            users = new ArraySet<>();
        }
        if(isUserPresent(username)){
            Iterator<User> it = users.iterator();
            while (it.hasNext()) {
                if (it.next().getUsername().equals(username)) {
                    it.remove();
                }
            }
        }
        User user = new User(username);
        users.add(user);
        Gson gson = new Gson();
        Set<String> setStr = new ArraySet<>();
        for (User userObj: users) {
            setStr.add(gson.toJson(userObj));
        }
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putStringSet(USERS, setStr).apply();
    }

    /**
     * clientId must be non-null because it is unboxed for putInt.
     */
    @VisibleForTesting
    public void setClientId(@NonNull final Context context, final Integer clientId) {
        this.clientId = clientId;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putInt(CLIENT_ID, clientId).apply();
    }

    @VisibleForTesting
    public void setTokenGenerated(@Nullable final String tokenGenerated) {
        this.tokenGenerated = tokenGenerated;
    }

    /**
     * Mirrors setJWT for the limited token: null is stored as "" and the limited timestamp is
     * updated.
     */
    @VisibleForTesting
    public void setJWTLimited(@NonNull final Context context, @Nullable final String jwtLimited) {
        String tokenLimited = jwtLimited == null ? "" : jwtLimited;
        this.jwtLimited = tokenLimited;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putString(JWT_LIMITED, tokenLimited).apply();
        jwtLimitedTimestamp = System.currentTimeMillis();
    }

    public void setMobileDesignVersion(final String mobileDesignVersion) {
        this.mobileDesignVersion = mobileDesignVersion;
    }

    /**
     * Stored in memory only; null becomes "".
     */
    @VisibleForTesting
    public void setMobileResponseId(@NonNull final Context context, @Nullable final String mobileResponseId) {
        String id = mobileResponseId == null ? "" : mobileResponseId;
        this.mobileResponseId = id;
    }

    /**
     * Stored in memory only; null becomes "".
     */
    @VisibleForTesting
    public void setCloudReferenceId(@NonNull final Context context, @Nullable final String cloudResponseId) {
        String id = cloudResponseId == null ? "" : cloudResponseId;
        this.cloudReferenceId = id;
    }

    /**
     * Written through to preferences, so the value survives restarts and a non-zero value is kept
     * by the constructor.
     */
    @VisibleForTesting
    public void setPaymentLimit(@NonNull final Context context, final long paymentLimit) {
        this.paymentLimit = paymentLimit;
        final SharedPreferences sp = SharedPreferencesHelper.getSharedPreferences(context);
        sp.edit().putLong(PAYMENT_LIMIT, paymentLimit).apply();
    }

    @VisibleForTesting
    public void setDratarelOneCommunicator(@Nullable final IDratarelOneCommunicator dratarelOneCommunicator) {
        this.dratarelOneCommunicator = dratarelOneCommunicator;
    }

    @VisibleForTesting
    public void setIpqrMobileInterface(@Nullable final IIPQRMobile mobileHandler) {
        this.ipqrMobileInterface = mobileHandler;
    }

    @VisibleForTesting
    public void setSendPaymentCallback(@Nullable final ISendPaymentCallback sendPaymentCallback) {
        this.sendPaymentCallback = sendPaymentCallback;
    }

    @VisibleForTesting
    public void setScanQRCallback(@Nullable final IScanQRCallback scanQRCallback) {
        this.scanQRCallback = scanQRCallback;
    }

    public void setDratarelOneProgressHandler(@Nullable final IDratarelOneProgressHandler dratarelOneProgresHandler) {
        this.dratarelOneProgresHandler = dratarelOneProgresHandler;
    }

    @VisibleForTesting
    public void setQrAmount(@Nullable final String qrAmount) {
        this.qrAmount = qrAmount;
    }

    @VisibleForTesting
    public void setQrPaymentCode(@Nullable final String qrPaymentCode) {
        this.qrPaymentCode = qrPaymentCode;
    }

    @VisibleForTesting
    public void setQrPaymentDetails(@Nullable final String qrPaymentDetails) {
        this.qrPaymentDetails = qrPaymentDetails;
    }

    @VisibleForTesting
    public void setDratarelOneResultHandler(@Nullable final IHalcomOneResultHandler dratarelOneResultHandler) {
        this.dratarelOneResultHandler = dratarelOneResultHandler;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * With no current user the values are parked in tempName and tempAddress. Otherwise only an
     * existing client is updated, and null or empty values leave its fields as they are; an
     * unknown clientId changes nothing.
     */
    public void setClientData(@NonNull final Context context, Integer clientId, String name, String address){
        if (currentUser == null) {
            tempName = name;
            tempAddress = address;
            return;
        }
        Client client = currentUser.getClient(clientId);
            if (client != null) {
                if (name != null && !name.isEmpty()) client.setName(name);
                if (address != null && !address.isEmpty()) client.setAddress(address);
                currentUser.addOrReplaceClient(client);
                addUser(context, currentUser);
            }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * One client of a user: its id, display name and address, account set and default account,
     * serialised with the user by Gson.
     */
    public class Client {
        Integer clientId;
        String name;
        String address;
        Account defaultAccount;
        Set<Account> listOfAccounts;

        /**
         * The default is assigned before setListOfAccounts so that call can check it against the
         * list.
         */
        public Client(@NonNull Integer clientId, @Nullable Account defaultAccount, @Nullable Set<Account> listOfAccounts) {
            this.clientId = clientId;
            this.defaultAccount = defaultAccount;
            setListOfAccounts(listOfAccounts);
        }

        public Integer getClientId() {
            return clientId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public Account getDefaultAccount() {
            return defaultAccount;
        }

        public Set<Account> getListOfAccounts() {
            return listOfAccounts;
        }

        public void setClientId(Integer clientId) {
            this.clientId = clientId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDefaultAccount(Account defaultAccount) {
            this.defaultAccount = defaultAccount;
        }

        /**
         * For example, a default with number A and a list holding only B clears the default, then
         * B becomes the default because the list has one entry. With two or more entries and no
         * valid default, none is chosen.
         */
        public void setListOfAccounts(Set<Account> listOfAccounts) {
            this.listOfAccounts = listOfAccounts;
            if (this.defaultAccount != null && !isAccountPresentInListAcc(listOfAccounts, defaultAccount)) {
                setDefaultAccount(null);
            }
            if (listOfAccounts.size() == 1 && defaultAccount == null) {
                setDefaultAccount(listOfAccounts.iterator().next());
            }
        }

        /**
         * Matches by account number; on a match it also copies balance and currency from the list
         * entry into the given account, refreshing the default in place.
         */
        private boolean isAccountPresentInListAcc(Set<Account> listOfAccs, Account account) {
            if (account != null && listOfAccs != null) {
                for (Account acc : listOfAccs) {
                    if (acc.getAccountNumber().equals(account.getAccountNumber())) {
                        account.setBalance(acc.getBalance());
                        account.setCurrency(acc.getCurrency());
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * A user entry keyed by username, with an optional reference id and a list of clients where
     * each clientId appears at most once when added through addOrReplaceClient.
     */
    public class User {
        String username;
        String userReferenceId;
        List<Client> clients;

        public User(String username, String userReferenceId, @Nullable List<Client> clients) {
            this.username = username;
            this.userReferenceId = userReferenceId;
            if (clients != null) this.clients = clients;
            else this.clients = new ArrayList<>();
        }

        public User(String username) {
            this.username = username;
            this.userReferenceId = null;
            this.clients = new ArrayList<>();
        }

        public String getUsername() {
            return username;
        }

        public String getUserReferenceId() {
            return userReferenceId;
        }

        public List<Client> getClients() {
            return clients;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUserReferenceId(String userReferenceId) {
            this.userReferenceId = userReferenceId;
        }

        public void setClients(List<Client> clients) {
            this.clients = clients;
        }

        /**
         * Removes every client whose id equals the new one by int value, then appends, so the
         * order of the list changes on replacement.
         */
        public void addOrReplaceClient(Client client) {
            if (clients == null) {
                clients = new ArrayList<>();
            }
            Iterator<Client> it = clients.iterator();
            while (it.hasNext()) {
                // Comparing intValue() avoids Integer reference equality, which can fail for boxed
                // values outside the small cached range.
                if (it.next().getClientId().intValue() == client.clientId.intValue()) {
                    it.remove();
                }
            }
            clients.add(client);
        }

        /**
         * Returns null for a null id or a null list; otherwise the first client whose id matches
         * by int value.
         */
        public Client getClient(Integer clientId) {
            if (clientId == null || clients == null) return null;
            for (Client client : clients) {
                if (clientId.intValue() == client.getClientId().intValue()) {
                    return client;
                }
            }
            return null;
        }
    }
}
