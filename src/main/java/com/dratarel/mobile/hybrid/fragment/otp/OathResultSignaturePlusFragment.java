/*
 * Shows a signature-plus OTP, with the same setup as the signature page but done inside
 * onViewCreated and using the signature-plus timer and maximum wait settings. The wheel is shown
 * only for a positive timer, while startCountdowns runs in every case. The new-OTP button opens
 * OathSignaturePlusFragment.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

import com.dratarel.mobile.hybrid.R;

public class OathResultSignaturePlusFragment
    extends OathResultSignatureTimerFragment {

    @Override
    public int useTitleId() {
        return R.string.oath_signature_plus_title_otp_for_signature_plus;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Integer timerSeconds = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_signature_plus_timer));
        Integer maxWait = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_signature_plus_max_wait));
        if(timerSeconds > 0) {
            progressWheel = view.findViewById(R.id.pw_spinner);
            if(progressWheel != null) {
                progressWheel.setVisibility(View.VISIBLE);
            }
        }

        startCountdowns(timerSeconds, maxWait);

        showGenerateNewButton(OathSignaturePlusFragment.class);

        showExitButton();
    }


}
