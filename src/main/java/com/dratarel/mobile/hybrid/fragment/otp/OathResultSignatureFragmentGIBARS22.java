/*
 * Signature OTP variant that shows the remaining seconds as text instead of on a wheel, and adds a
 * copy-to-clipboard action for the OTP. Its setupView override replaces the parent's wheel setup.
 * createProgressTimer returns a timer that updates the text on each 50 ms tick, and at the end
 * hides the text and shows the expired message.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratarel.mobile.hybrid.gibars22.R;

public class OathResultSignatureFragmentGIBARS22 extends OathResultSignatureFragment {
    private TextView timerText;

    @Override
    protected void setupView(View view) {
        timerText = view.findViewById(R.id.validityProgressTextview);
        // The text is made visible even when the timer setting is zero or less, unlike the
        // parent's wheel.
        timerText.setVisibility(View.VISIBLE);

        Integer timerSeconds = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_signature_timer));
        Integer maxWait = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_signature_max_wait));

        startCountdowns(timerSeconds, maxWait);

        showGenerateNewButton(OathSignatureFragment.class);

        showExitButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Add OTP copy to clipboard
        ConstraintLayout container = view.findViewById(R.id.otp_value_container);
        // showOtp in the base onViewCreated has already set this text, so the copied value is the
        // OTP shown when the view was created.
        String copyData = ((TextView) view.findViewById(R.id.oath_otp_generate_otp)).getText().toString();
        String successMessage = getString(R.string.common_message_copied_to_clipboard);
        addCopyToClipboardToLayout(container, copyData, successMessage);

    }

    @Override
    protected CountDownTimer createProgressTimer(Integer timerSeconds) {

        return new CountDownTimer(timerSeconds * 1000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {

                // For 29,950 ms left this gives 29 + 1 = 30, so the text never reads 0 until
                // onFinish.
                Double numberValue = (double) (millisUntilFinished / 1000L + 1L);

                timerText.setText(String.format(getString(R.string.oath_generator_label_seconds_left),numberValue.intValue()));
            }

            @Override
            public void onFinish() {
                timerText.setText(String.format(getString(R.string.oath_generator_label_seconds_left),0));
                timerText.setVisibility(View.GONE);
                TextView expiredLabel = (TextView) getView().findViewById(R.id.oath_otp_label_expired_msg);
                if (expiredLabel != null) {
                    expiredLabel.setVisibility(View.VISIBLE);
                }
            }
        };

    }

}
