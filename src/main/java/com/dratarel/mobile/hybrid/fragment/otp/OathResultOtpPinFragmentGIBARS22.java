/*
 * Variant of the login OTP page that shows the remaining seconds as text instead of on a progress
 * wheel, and lets the user copy the OTP to the clipboard. The parent's onViewCreated calls this
 * class's setupTimer override, so this class's own private startCountdown drives the rounds. When
 * a countdown ends, the text is hidden and the expired message shown. The regenerated OTP then
 * hides that message, restarts the countdown and refreshes the copied text.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.gibars22.R;
import com.dratarel.mobile.hybrid.otp.OtpGenerateTask;
import com.dratarel.mobile.model.JsonData;

public class OathResultOtpPinFragmentGIBARS22 extends OathResultOtpPinFragment {
    private TextView timerText;

    /**
     * These fields belong to this class; the parent's private fields with the same names are
     * separate and are not touched by these rounds.
     */
    private int repeatCount = 0;
    private View rootView;
    @Override
    protected void setupTimer(View parentView) {
        Integer timerSeconds = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_pin_timer));
        if(timerSeconds > 0) {
            // The layout must contain this text view when the timer is positive, since it is made
            // visible here and written on every tick.
            timerText = parentView.findViewById(R.id.validityProgressTextview);
            timerText.setVisibility(View.VISIBLE);
            startCountdown(timerSeconds);
            this.rootView = parentView;
        }
        else {
            showGenerateNewButton(OathOtpPinFragment.class);
        }
    }

    private void startCountdown(Integer timerSeconds) {
        repeatCount++;

        Integer maxRepeat = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_pin_timer_repeats));

        // Same limit as the parent: the call after the last allowed round navigates back and marks
        // the page finished instead of starting.
        if(repeatCount > maxRepeat) {
            activity.getNavigator().handleBackPress();
            cancelTimers();
            markFinished();
            return;
        }

        // Unlike the parent, this restarts an existing timer without checking temp_pin; a new
        // timer is built only after cancelTimers has cleared the reference.
        if(getCountdownTimer() != null) {
            getCountdownTimer().cancel();
            getCountdownTimer().start();
        }
        else {
            setCountdownTimer(new CountDownTimer(timerSeconds * 1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division drops the fraction, so 29,950 ms left shows 30 and 950 ms
                    // left shows 1.
                    Double numberValue = Math.ceil(millisUntilFinished / 1000L) + 1;

                    timerText.setText(String.format(getString(R.string.oath_generator_label_seconds_left),numberValue.intValue()));
                }

                @Override
                public void onFinish() {
                    timerText.setText(String.format(getString(R.string.oath_generator_label_seconds_left),0));
                    timerText.setVisibility(View.GONE);
                    // The expired message stays visible only until the new OTP arrives, when
                    // showResult hides it again.
                    TextView expiredLabel = (TextView) getView().findViewById(R.id.oath_otp_label_expired_msg);
                    if (expiredLabel != null) {
                        expiredLabel.setVisibility(View.VISIBLE);
                    }

                    new OtpGenerateTask(
                            getJsonData().getString("temp_pin"),
                            new AbstractBaseFragment.AbstractBaseFragmentInterface() {
                                @Override
                                public void onPrepare() {
                                    requireMainActivity().showProgress();
                                }

                                @Override
                                public void onCleanup() {
                                    requireMainActivity().hideProgress(false);
                                }

                                @Override
                                public MainActivity getMainActivity() {
                                    return requireMainActivity();
                                }
                            },
                            null
                    ) {
                        @Override
                        public void showResult(JsonData result) {
                            // The page was left while the OTP was made: its timers were stopped
                            // with its view, and no new round starts.
                            if (getView() == null) {
                                return;
                            }
                            Integer timerSeconds = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_pin_timer));
                            if (timerSeconds > 0) {
                                timerText.setVisibility(View.VISIBLE);
                                TextView expiredMsg = (TextView) getView().findViewById(R.id.oath_otp_label_expired_msg);
                                if (expiredMsg != null) {
                                    expiredMsg.setVisibility(View.GONE);
                                }
                                startCountdown(timerSeconds);
                            }

                            setJsonData(result);
                            if(repeatCount <= maxRepeat) {
                                // The copy action is added again with the new OTP text, because
                                // the one added in onViewCreated holds the text from when the view
                                // was created.
                                showOtp(rootView);
                                ConstraintLayout otpContainer = rootView.findViewById(R.id.otp_value_container);
                                String newCopyData = ((TextView) rootView.findViewById(R.id.oath_otp_generate_otp)).getText().toString();
                                addCopyToClipboardToLayout(otpContainer, newCopyData, getString(R.string.common_message_copied_to_clipboard));
                            }
                        }
                    }.execute();
                }
            });

            getCountdownTimer().start();
        }

    }


    private MainActivity requireMainActivity() {
        // The activity kept from onCreate: getActivity() is null once the page has been left, and
        // the progress shown on it must still be hidden.
        return activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated has already set the OTP text through showOtp before it is read below
        // for copying.
        super.onViewCreated(view, savedInstanceState);
        // setupTimer is called by the parent's onViewCreated
        showExitButton();
        showSignatureButton();

        //Add OTP copy to clipboard
        ConstraintLayout container = view.findViewById(R.id.otp_value_container);
        // Copies the OTP text as it is when the view is created; each refresh sets the copied
        // text again.
        String copyData = ((TextView) view.findViewById(R.id.oath_otp_generate_otp)).getText().toString();
        String successMessage = getString(R.string.common_message_copied_to_clipboard);
        addCopyToClipboardToLayout(container, copyData, successMessage);
    }
}
