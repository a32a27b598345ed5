/*
 * Runs the two timers of a signature result screen: a 50 ms progress timer that drains a
 * 360-degree wheel and shows the seconds left, and an expiry timer that leaves the screen when it
 * ends. Subclasses call startCountdowns with a number of seconds for each timer, and a value of
 * zero or less skips that timer. A finished flag, set on expiry or back press, stops onPause from
 * issuing its own back navigation. Leaving by back press, pause or view destruction cancels the
 * timers first.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.R;

public abstract class OathResultSignatureTimerFragment extends OathResultFragment {
    /**
     * Empty, so the wheel text shows the bare count of seconds.
     */
    private static String unitSuffix = "";

    static String getUnitSuffix() {
        return unitSuffix;
    }

    /**
     * The interval equals the whole span, so onFinish does the work and onTick is left empty;
     * seconds become milliseconds by int multiplication.
     */
    protected CountDownTimer createExpiryTimer(final Integer expirySeconds) {
        return new CountDownTimer(expirySeconds * 1000, expirySeconds * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Marked finished before navigating so that, if onPause runs during this back
                // navigation, its isFinished check skips a second back press.
                markFinished();
                activity.getNavigator().handleBackPress();
            }
        };

    }

    @Override
    public void onDestroyView() {
        cancelTimers();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The timers are cancelled here, so pausing while the screen is still active also
        // navigates back.
        cancelTimers();
        if (!isFinished()) {
            activity.getNavigator().handleBackPress();
        }
        super.onPause();
    }

    @Override
    public boolean useBackPressed() {
        markFinished();
        cancelTimers();
        activity.getNavigator().openScreen(OathGeneratorSelectFragment.class);
        return true;
    }

    protected void startCountdowns(Integer countdown, Integer refresh) {
        if (countdown > 0) {
            setCountdownTimer(createProgressTimer(countdown));
            getCountdownTimer().start();
        }
        if (refresh > 0) {
            setRefreshTimer(createExpiryTimer(refresh));
            getRefreshTimer().start();
        }
    }

    protected CountDownTimer createProgressTimer(final Integer countdown) {
        final Long intervalMilis = 50L;

        // The wheel starts full before the first tick arrives.
        progressWheel.setProgress(360);

        return new CountDownTimer(countdown * 1000, intervalMilis) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Whole seconds left plus one, so 14,300 ms shows as 15 and the last partial
                // second shows as 1 rather than 0.
                double milisUntilFinish = millisUntilFinished / 1000 + 1;
                // elapsed part of the countdown, in whole-number arithmetic
                double y = (countdown * 1000 - millisUntilFinished) / countdown * 1000L;
                // Example: a countdown of 30 with 15,000 ms left gives (30,000 - 15,000) / 30 *
                // 1000 = 500,000, then 0.5 * 360 = 180 degrees elapsed, so the wheel is set to 360
                // - 180 = 180.
                y = (y / 1000000) * 360;
                Integer x = Double.valueOf(y).intValue();
                x = 360 - x;

                progressWheel.setProgress(x);
                progressWheel.setText((int) milisUntilFinish + getUnitSuffix());
            }

            @Override
            public void onFinish() {
                progressWheel.setProgress(0);
                progressWheel.setText("0" + getUnitSuffix());
                // Shows the expired label only if the current layout contains it.
                final TextView labelExpired = (TextView) getView().findViewById(R.id.oath_otp_label_expired_msg);
                if (labelExpired != null) {
                    labelExpired.setVisibility(View.VISIBLE);
                }
            }
        };
    }

}
