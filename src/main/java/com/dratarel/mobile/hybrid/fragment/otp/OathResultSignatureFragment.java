/*
 * Shows a signature OTP. After the base setup, it reads the signature timer and maximum wait
 * settings, makes the progress wheel visible when the timer is positive, and passes both values to
 * startCountdowns. It then shows a button for a new signature and an exit button.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

import com.dratarel.mobile.hybrid.R;

public class OathResultSignatureFragment
    extends OathResultSignatureTimerFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupView(view);
    }

    protected void setupView(View view) {
        Integer timerSeconds = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_signature_timer));
        Integer maxWait = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_signature_max_wait));
        if(timerSeconds > 0) {
            progressWheel = view.findViewById(R.id.pw_spinner);
            if(progressWheel != null) {
                progressWheel.setVisibility(View.VISIBLE);
            }
        }

        // This runs whatever the timer value is, zero or less included.
        startCountdowns(timerSeconds, maxWait);

        showGenerateNewButton(OathSignatureFragment.class);

        showExitButton();
    }

    @Override
    public int useTitleId() {
        return R.string.oath_signature_title_otp_for_signature;
    }
}
