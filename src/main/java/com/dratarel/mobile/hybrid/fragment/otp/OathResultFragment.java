/*
 * Base page for showing a generated OTP: when its view is created, it resets its state and writes
 * the otp value from its JSON data into the text field. Subclasses call the show*Button methods to
 * reveal optional buttons, and each button's handler cancels both timers and records the page as
 * finished before navigating. The two CountDownTimers are only held here; subclasses create and
 * start them, and cancelTimers stops and clears them. isFinished lets subclasses tell a
 * button-driven exit from leaving the page some other way.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.fragment.AbstractBaseFragment;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.widget.HalProgressWheel;

public class OathResultFragment
    extends BaseNativeFragment {

    /**
     * There are only two states, and isFinished treats any value other than NONE as finished.
     */
    private static int RESULT_STATE_NONE        = 0;
    private static int RESULT_STATE_FINISHED    = 1;

    public static String pageId = "oath_result";

    HalProgressWheel progressWheel;

    private CountDownTimer countdownTimer;
    private CountDownTimer refreshTimer;

    private int resultState = RESULT_STATE_NONE;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resets to RESULT_STATE_NONE each time a view is created, so a recreated view starts out
        // unfinished.
        resultState = 0;

        showOtp(view);
    }

    public void showOtp(View view) {
        TextView mOtp = (TextView) view.findViewById(R.id.oath_otp_generate_otp);
        // Reads the otp key of the page's JSON data; subclasses call this again after each refresh
        // has replaced that data.
        mOtp.setText(getJsonData().getString("otp"));
    }

    public void showGenerateNewButton(final Class fragment) {
        // This button and the exit button appear only when the enable_otp_result_buttons boolean
        // resource is true; otherwise they stay as the layout defines them.
        if(getContext().getResources().getBoolean(R.bool.enable_otp_result_buttons)) {
            try {

                Button button = (Button) getView().findViewById(R.id.oath_otp_generate_new);
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Timers are stopped before navigating, so no tick or refresh runs
                            // against this page afterwards.
                            cancelTimers();
                            markFinished();
                            activity.getNavigator().openScreen(fragment);
                        }
                    });
                }
            }
            catch (NoSuchFieldError e) {
                // A NoSuchFieldError from the resource id lookup is only logged, and the button
                // keeps its layout state.
                AppLogger.logInfo("No such field: oath_otp_generate_new");
            }
        }
    }

    public void showExitButton() {
        if(getContext().getResources().getBoolean(R.bool.enable_otp_result_buttons)) {
            try {

                Button button = (Button) getView().findViewById(R.id.oath_otp_exit);
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelTimers();
                            resultState = RESULT_STATE_FINISHED;
                            activity.getNavigator().handleBackPress();
                        }
                    });
                }
            }
            catch (NoSuchFieldError e) {
                AppLogger.logInfo("No such field: oath_otp_exit");
            }
        }
    }

    public void showSignatureButton() {
        // Unlike the other two buttons, this one is not gated by the boolean resource; it is shown
        // whenever the layout contains it.
        Button button = (Button) getView().findViewById(R.id.oath_otp_signature_button);
        if(button != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelTimers();
                    resultState = RESULT_STATE_FINISHED;
                    activity.getNavigator().openScreen(getSignatureFragmentClass());
                }
            });
        }
    }

    public void markFinished() {
        resultState = RESULT_STATE_FINISHED;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_otp_result;
    }

    @Override
    public String pageName() {
        return pageId;
    }

    @Override
    public Class<? extends AbstractBaseFragment> shouldOverrideView(
        MainActivity activity,
        String name
    ) {
        return null;
    }

    @Override
    public int useTitleId() {
        return R.string.oath_otp_generator_title;
    }

    public CountDownTimer getCountdownTimer() {
        return countdownTimer;
    }

    public void setCountdownTimer(CountDownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    public CountDownTimer getRefreshTimer() {
        return refreshTimer;
    }

    public void setRefreshTimer(CountDownTimer refreshTimer) {
        this.refreshTimer = refreshTimer;
    }

    public Class getSignatureFragmentClass() {
        return OathSignatureFragment.class;
    }

    /**
     * Each timer is cancelled and its reference set to null, so subclasses that test
     * getCountdownTimer() for null build a fresh timer on their next start. A second call finds
     * both null and does nothing.
     */
    public void cancelTimers() {
        if(getCountdownTimer() != null) {
            getCountdownTimer().cancel();
            setCountdownTimer(null);
        }

        if(getRefreshTimer() != null) {
            getRefreshTimer().cancel();
            setRefreshTimer(null);
        }
    }

    public boolean isFinished() {
        return resultState != RESULT_STATE_NONE;
    }
}
