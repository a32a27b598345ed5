/*
 * Carries out the djp module's signing authorization by driving the DjpFragment that the
 * activity's navigator reports as current. startAuthorization stores the sign parameters and
 * success handler, then sets up the fragment for PIN entry with the challenge shown.
 * executeSigning later records how the user signed, shows progress, writes the signature into the
 * stored parameters and passes them to the stored handler. updateChallenge swaps in new parameters
 * between those two calls. startAuthorization must run before executeSigning, since the handler
 * and parameters are null until it does.
 */
package com.dratarel.mobile.hybrid.djp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratarel.djp.domain.model.parameters.SignDataParameters;
import com.dratarel.djp.interfaces.IAuthorizationInterface;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.DjpFragment;
import com.dratarel.mobile.hybrid.fragment.otp.AbstractOathOtpCalculator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Bridges signing requests to whichever fragment is current, which must be a DjpFragment or the
 * casts of the signing calls throw.
 */
public class DjpAuthorizationImpl implements IAuthorizationInterface {
    private MainActivity activity;
    /**
     * Set by startAuthorization; executeSigning invokes it with the signed parameters.
     */
    private Function1<? super SignDataParameters, Unit> onSigned;
    /**
     * Replaced by startAuthorization and updateChallenge; executeSigning writes the signature into
     * whichever was stored last.
     */
    private SignDataParameters signData;

    public DjpAuthorizationImpl(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void executeSigning(@NonNull String signature, boolean usingPin) {
        // A PIN signature is recorded as USED_PIN, any other as USED_FINGERPRINT, overwriting the
        // USED_PIN set in startAuthorization.
        AbstractOathOtpCalculator.SigningMethod method =
                usingPin ? AbstractOathOtpCalculator.SigningMethod.USED_PIN
                        : AbstractOathOtpCalculator.SigningMethod.USED_FINGERPRINT;

        ((DjpFragment) activity.getNavigator().getCurrentFragment()).setSigningMethod(method);
        activity.showProgress();

        // The signature goes into the stored parameters before they are handed to the success
        // handler.
        signData.setSignature(signature);
        onSigned.invoke(signData);
    }

    @Override
    public @Nullable String getTokenSerialNumber() {
        // The serial comes from the app's auth token and may be null, as the annotation allows.
        return activity.getApp().getAuthToken().getTokenSerialNumber();
    }

    @Override
    public void resetAuthorization() {
        // Acts only while the keyboard is visible; otherwise nothing changes.
        if (((DjpFragment) activity.getNavigator().getCurrentFragment()).isKeyboardVisible()) {
            activity.hideProgress(false);
            ((DjpFragment) activity.getNavigator().getCurrentFragment()).closeJourney();
        }
    }

    @Override
    public void startAuthorization(@NonNull SignDataParameters signDataArgs, @NonNull Function1<? super SignDataParameters, Unit> successHandler) {
        activity.hideProgress(false);

        onSigned = successHandler;
        signData = signDataArgs;

        // Fingerprint authentication starts only when no signing method is set yet; the next call
        // sets USED_PIN, so repeated starts on the same fragment skip it while that method stays
        // set.
        if (((DjpFragment) activity.getNavigator().getCurrentFragment()).getSigningMethod() == null) {
            ((DjpFragment) activity.getNavigator().getCurrentFragment()).startFingerprintAuthentication();
        }

        ((DjpFragment) activity.getNavigator().getCurrentFragment()).setSigningMethod(AbstractOathOtpCalculator.SigningMethod.USED_PIN);
        ((DjpFragment) activity.getNavigator().getCurrentFragment()).setChallengeData(signDataArgs.getChallenge());
        ((DjpFragment) activity.getNavigator().getCurrentFragment()).showKeyboardView();

        resetAuthorization();
    }

    @Override
    public void stopAuthorization() {
        // Only a visible keyboard is swapped back to the compose view; otherwise (also when the
        // journey runs in the module's own DjpActivity, without the PIN page) this does nothing.
        if (activity.getNavigator().getCurrentFragment() instanceof DjpFragment
                && ((DjpFragment) activity.getNavigator().getCurrentFragment()).isKeyboardVisible()) {
            activity.hideProgress(false);
            ((DjpFragment) activity.getNavigator().getCurrentFragment()).showComposeView();
        }
    }

    @Override
    public void updateChallenge(@NonNull SignDataParameters signDataArgs) {
        // Later executeSigning calls sign these new parameters, and the fragment shows the new
        // challenge.
        signData = signDataArgs;
        ((DjpFragment) activity.getNavigator().getCurrentFragment()).setChallengeData(signData.getChallenge());
    }
}
