/*
 * Shows a login OTP that is regenerated on a timer. setupTimer reads the timer length from a
 * string resource: if it is positive, it starts a countdown drawn on a progress wheel; if it is
 * zero or less, it shows a button for a new PIN entry. When a countdown ends, an OtpGenerateTask
 * runs with the stored temp_pin, and its result restarts the countdown and replaces the shown OTP.
 * repeatCount limits the rounds, and pausing, leaving the view or pressing back all cancel the
 * timers.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.otp.OtpGenerateTask;
import com.dratarel.mobile.model.JsonData;

public class OathResultOtpPinFragment extends OathResultFragment {
    /**
     * Counts started rounds, the first one included.
     */
    private int repeatCount = 0;
    private View rootView;

    @Override
    public int useTitleId() {
        return R.string.oath_generator_title_otp_for_login;
    }

    protected void setupTimer(View parentView) {
        Integer timerSeconds = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_pin_timer));
        if (timerSeconds > 0) {
            progressWheel = parentView.findViewById(R.id.pw_spinner);
            if (progressWheel != null) {
                progressWheel.setVisibility(View.VISIBLE);
                startCountdown(timerSeconds);
                // rootView is kept so that showResult can write each new OTP into this view; it is
                // set only when the wheel exists.
                this.rootView = parentView;
            }
        } else {
            showGenerateNewButton(OathOtpPinFragment.class);
        }
    }

    private void startCountdown(Integer timerSeconds) {
        repeatCount++;

        Integer maxRepeat = Integer.valueOf(getHalApplication().getResources().getString(R.string.setting_otp_pin_timer_repeats));

        // With a repeats setting of 3, setupTimer starts round 1, and each regenerated OTP starts
        // rounds 2 and 3. The fourth call finds 4 > 3 and navigates back instead.
        if(repeatCount > maxRepeat) {
            activity.getNavigator().handleBackPress();
            cancelTimers();
            markFinished();
            return;
        }

        // After a round ends the same timer is still held, so later rounds restart it, but only
        // while the JSON data still has temp_pin; otherwise the expired message is shown and no
        // timer runs. A new timer is built only after cancelTimers has cleared the reference.
        if(getCountdownTimer() != null) {
            getCountdownTimer().cancel();

            if(getJsonData().getString("temp_pin") != null) {
                getCountdownTimer().start();
            }
            else {
                TextView expiredLabel = (TextView) getView().findViewById(R.id.oath_otp_label_expired_msg);
                if (expiredLabel != null) {
                    expiredLabel.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            progressWheel.setProgress(360);
            setCountdownTimer(new CountDownTimer(timerSeconds * 1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // millisUntilFinished / 1000L is integer division, so 14,950 ms gives 14 and
                    // the wheel shows 15.
                    Double numberValue = Math.ceil(millisUntilFinished / 1000L) + 1;

                    // pretvaram u mikrosekunde i onda u postotak
                    double percentLeft = (double) (((timerSeconds * 1000) - millisUntilFinished) / timerSeconds)*1000L;
                    // For a 30 second timer with 15,000 ms left, percentLeft is (30000 - 15000) /
                    // 30 * 1000 = 500000. That scales to 180 degrees, so the wheel is set to 360 -
                    // 180 = 180 and empties as time runs out.
                    progressWheel.setProgress(360-(Double.valueOf(percentLeft/1000000*360)).intValue());
                    progressWheel.setText(String.valueOf(numberValue.intValue()));
                }

                @Override
                public void onFinish() {
                    progressWheel.setProgress(0);
                    progressWheel.setText("0");

                    // The new OTP is requested with the stored temp_pin, and the callbacks show
                    // and hide progress on the kept activity.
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
                                if(progressWheel != null) {
                                    progressWheel.setVisibility(View.VISIBLE);
                                    startCountdown(timerSeconds);
                                }

                            }

                            setJsonData(result);
                            // The new OTP is shown only while the round limit has not been passed
                            // and the new data still has temp_pin.
                            if(repeatCount <= maxRepeat) {
                                if(getJsonData().getString("temp_pin") != null) {
                                    showOtp(rootView);
                                }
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
    public boolean useBackPressed() {
        // The page is marked finished before leaving, so the onPause that follows does not
        // navigate back a second time; the generator selection screen opens instead.
        markFinished();
        cancelTimers();

        activity.getNavigator().openScreen(OathGeneratorSelectFragment.class);

        return true;
    }

    @Override
    public void onDestroyView() {
        cancelTimers();
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        cancelTimers();
        // Any pause while the page is not marked finished also navigates back; in either case the
        // timers were cancelled first.
        if(!isFinished()) {
            activity.getNavigator().handleBackPress();
        }

        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTimer(view);
        showExitButton();
        showSignatureButton();
    }
}
