/*
 * Shows an instant payment amount for signing, sends the payment and reacts to its progress
 * events. onViewCreated reads recipient, amount, currency and bill payment origin from the page's
 * JsonData. It then either shows the formatted amount and waits for the sign button, or hides the
 * form behind a progress overlay and starts the send at once. startPaymentPreparation runs the
 * send off the main thread, and the outcome arrives through two callbacks: one for the preparation
 * result (success, error, timeout) and one for progress events that reset loading and usually call
 * navigateBack. The paymentSent and hoFinished flags are shared by those callbacks, navigateBack
 * and the 60 second timer that each onHOStart arms.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.instantpayment.IDratarelOneProgressCallback;
import com.dratarel.mobile.hybrid.instantpayment.IPQRMobileInterface;
import com.dratarel.mobile.hybrid.instantpayment.IPreparePaymentCallback;
import com.dratarel.mobile.hybrid.instantpayment.InstantPaymentChoseAction;
import com.dratarel.mobile.model.JsonData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class IPQRDratarelOneDisplayAmountFragment extends BaseNativeFragment {
    /**
     * Native page name.
     */
    public static final String PAGE_NAME = "ipqr_halcomone_display_amount";
    private static final String ERROR_KEY = "error";
    /**
     * Status codes for showStatusMessage. Only REJECTED, EXPIRED and ERROR show a message; the
     * others fall through to no action.
     */
    private static final int STATE_ERROR = 83;
    private static final int STATE_CLOSED = 84;
    private static final int STATE_REJECTED = 85;
    private static final int STATE_EXPIRED = 86;
    private static final int STATE_CANCELLED = 87;
    private static final int STATE_TIMEOUT = 88;
    private static final int MODE_PAY = 1;
    private static final int MODE_SHOW = 2;
    private static final int MODE_CONFIRM = 3;
    private static final int MODE_WAIT = 4;
    private static final int MODE_DONE = 5;
    IPQRMobileInterface mobileInterface;
    /**
     * Set only in the prepare callback's onSuccess. navigateBack reads it to choose between the
     * sent route (bill payment form or chooser, plus the optional callback URL) and the plain back
     * route.
     */
    boolean paymentSent;
    IDratarelOneProgressCallback progressCallback;
    IPreparePaymentCallback preparePaymentCallback;
    /**
     * Set by onHOFinish and cleared by onHOStart. While it is true, a firing timer does not report
     * expiry.
     */
    boolean hoFinished;

    TextView amountView;
    TextView descriptionView;
    Button signButton;
    Button cancelButton;

    LinearLayout progressOverlay;
    ConstraintLayout mainView;

    /**
     * Owns the send subscriptions made by startPaymentPreparation. A new instance is created on
     * each onViewCreated.
     */
    CompositeDisposable disposables;

    /**
     * Holds at most one pending timeout. startTimeoutTimer replaces it and onDetach disposes it.
     */
    private Disposable hoTimer;

    private String recipientName;
    private String recipientAddress;
    private String amount;
    private String paymentDetails;
    private String currency;
    /**
     * Boolean.parseBoolean gives true only for a case-insensitive "true", so a missing key gives
     * false.
     */
    private boolean fromBillPayment;
    /**
     * True when amount is non-null and non-empty. It picks the title, whether the send starts
     * without a tap, and whether onTimeout shows a warning.
     */
    private boolean amountPresent;

    @Override
    public int useTitleId() {
        return R.string.ipqr_halcomone_sign_payment;
    }

    @Override
    public int useFragmentLayoutId() {
        return R.layout.fragment_ipqr_dratarel_one_amount;
    }

    @Override
    public String pageName() {
        return PAGE_NAME;
    }

    /**
     * Always reports the back press as handled. From a bill payment it defers to the base
     * behaviour; otherwise it opens the chooser when isIpqrAllowed is true, or goes home.
     */
    @Override
    public boolean useBackPressed() {
        if (fromBillPayment) {
            super.useBackPressed();
        } else {
            if (activity.getApp().getQrMobileInterface().isIpqrAllowed()) {
                activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
            } else {
                activity.getNavigator().openHome();
            }
        }
        return true;
    }

    @Override
    public void onDetach() {
        // The timer exists only after the first onHOStart, so it can still be null here.
        if (hoTimer != null) {
            hoTimer.dispose();
        }
        // Restores the action bar, because showProgressOverlay may have hidden it.
        activity.getSupportActionBar().show();

        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        final JsonData jsonData = getJsonData();
        // code here executes before page is visible
        paymentSent = false;
        hoFinished = false;
        amountView = v.findViewById(R.id.ipqr_dratarel_one_amount);
        descriptionView = v.findViewById(R.id.ipqr_dratarel_one_payment_description);
        signButton = v.findViewById(R.id.ipqr_ho_button_sign);
        cancelButton = v.findViewById(R.id.ipqr_ho_button_cancel);
        progressOverlay = v.findViewById(R.id.ipqr_dratarel_one_progress_overlay);
        mainView = v.findViewById(R.id.ipqr_dratarel_one_main_view);

        mobileInterface = activity.getApp().getQrMobileInterface();
        progressCallback = createProgressCallback();
        preparePaymentCallback = createPreparePaymentCallback();

        disposables = new CompositeDisposable();

        recipientName = jsonData.getString("name");
        recipientAddress = jsonData.getString("address");
        amount = jsonData.getString("amount");
        paymentDetails = jsonData.getString("paymentDetails");
        currency = jsonData.getString("currency");
        fromBillPayment = Boolean.parseBoolean(
                jsonData.getString("fromBillPaymentForm"));

        amountPresent = (amount != null && !amount.isEmpty());

        // Gives three cases. With an amount and no bill payment, the amount is shown and the code
        // waits for the sign button. With an amount from a bill payment, or with no amount, the
        // form stays hidden behind the overlay and the send starts immediately.
        if (amountPresent) {
            activity.setTitle(R.string.common_authorization_label_scan_ipqr);

            if (fromBillPayment) {
                showProgressOverlay();

                amountView.setText("");
                descriptionView.setText("");
            } else {
                // Double.valueOf needs a numeric string. For example, "1234.5" becomes 1234.5 and
                // is then shown as "1.234,50" followed by a space and the currency.
                double parsedAmount = Double.valueOf(amount);
                String formattedAmount = formatAmount(parsedAmount) + " " + currency;

                amountView.setText(formattedAmount);
                descriptionView.setText(R.string.text_ip_signing_amount);
            }
        } else {
            activity.setTitle(R.string.common_authorization_label_show_ipqr);
            showProgressOverlay();

            amountView.setText("");
            descriptionView.setText("");
        }

        // Cancel goes through useBackPressed, so it follows the same routing as the system back
        // key.
        cancelButton.setOnClickListener(v1 -> useBackPressed());
        signButton.setOnClickListener(v12 -> startPaymentPreparation());
        // Equivalent to !amountPresent || fromBillPayment, which is exactly the overlay case
        // above. Each later tap on sign starts another send.
        if (!amountPresent || (amountPresent && fromBillPayment)) {
            startPaymentPreparation();
        }
    }

    /**
     * Hides the action bar and swaps the main view for the overlay. onDetach and navigateBack show
     * the bar again.
     */
    private void showProgressOverlay() {
        activity.getSupportActionBar().hide();
        progressOverlay.setVisibility(View.VISIBLE);
        mainView.setVisibility(View.GONE);
    }

    private void closeProgressOnUiThread() {
        activity.runOnUiThread(() -> activity.dismissModals());
    }

    /**
     * Posts to the UI thread so that it can be called from whatever thread a progress callback
     * arrives on.
     */
    private void setLoadingVisible(boolean visible) {
        activity.runOnUiThread(() -> activity.hideProgress(visible));
    }

    /**
     * Passes null for the first two arguments plus the recipient name and address. The outcome
     * reaches the two callbacks created in onViewCreated, not a return value. Declaring Throwable
     * lets it serve as a Completable.fromAction action.
     */
    private void sendPaymentRequest() throws Throwable {
        mobileInterface.prepareAndSendPayment(
                null,
                null,
                recipientName,
                recipientAddress,
                preparePaymentCallback,
                progressCallback
        );
    }

    /**
     * Static so that it can be passed as the onComplete method reference.
     */
    private static void logPaymentPrepared() throws Throwable {
        Log.d(PAGE_NAME, "Payment prepared.");
    }

    /**
     * Shows the throwable's message. Closing the dialog leaves the screen through useBackPressed.
     */
    private void handlePaymentError(Throwable throwable) throws Throwable {
        showErrorDialog(throwable.getMessage());
    }

    /**
     * Fires when the 60 second timer ends. Reporting through onExpired shows the "expired"
     * message and navigates back, unless onHOFinish has already run.
     */
    private void handleHoTimeout() throws Throwable {
        if (!hoFinished) {
            progressCallback.onExpired();
        }
    }

    /**
     * Both the dialog's click listener and the one-button listener call useBackPressed, so either
     * way of closing the error leaves the screen.
     */
    private void showErrorDialog(String message) {
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            dialog.dismiss();
            useBackPressed();
        };

        OneButtonClickListener buttonClickListener = new OneButtonClickListener() {
            @Override
            public void onClick() {
                useBackPressed();
            }
        };

        activity.showModal(getString(R.string.common_label_error), message,
                onClickListener, new DialogElementsWrapper(DialogType.Error, buttonClickListener));
    }

    /**
     * Runs on the UI thread so that it can be called from any thread.
     */
    private void showAuthorizationDialog() {
        activity.runOnUiThread(() -> activity.showInfoMessage(
                R.string.common_label_dratarel_one_confirm_authorization));
    }

    /**
     * The send runs on the scheduler from Schedulers.io() and the result is delivered on the main thread. The
     * subscription is kept in disposables. The info message is posted first so that it appears
     * before any callback arrives.
     */
    private void startPaymentPreparation() {
        showAuthorizationDialog();

        Disposable disposable = Completable.fromAction(this::sendPaymentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IPQRDratarelOneDisplayAmountFragment::logPaymentPrepared, this::handlePaymentError);

        // Keeping the subscription in disposables gives it an owner for as long as this view
        // lives.
        disposables.add(disposable);
    }

    /**
     * Schedules a single 60 second delay on the computation scheduler, then calls
     * handleHoTimeout on the main thread. The subscription is not added to disposables, and cancellableRef
     * is never read.
     */
    private void startTimeoutTimer() {
        final AtomicReference<Boolean> cancellableRef = new AtomicReference<>(false);

        // Disposing the earlier timer first keeps a single pending timeout, so a repeated
        // onHOStart restarts the 60 seconds instead of adding a second timer.
        if (hoTimer != null) {
            hoTimer.dispose();
        }
        hoTimer = Completable
                .timer(60, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleHoTimeout);
    }

    /**
     * Always gives two decimals and groups digits by three, using sr-RS symbols ('.' for grouping
     * and ',' for decimals). With the default half-even rounding, 0.5 gives "0,50" and 1234567.891
     * gives "1.234.567,89".
     */
    private String formatAmount(double amount) {
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("sr",
                "RS"));
        formatter.applyPattern("###,##0.00");

        return formatter.format(amount);
    }

    /**
     * Maps the progress events to UI reactions. onRejected, onExpired and onError each show their
     * status message and navigate back. onConfirmed dismisses the modals and shows the progress
     * indicator.
     */
    private IDratarelOneProgressCallback createProgressCallback() {
        return new IDratarelOneProgressCallback() {
            @Override
            public void onRejected() {
                resetMainActivityLoading();
                showStatusMessage(STATE_REJECTED);
                activity.runOnUiThread(IPQRDratarelOneDisplayAmountFragment.this::navigateBack);
            }

            @Override
            public void onConfirmed() {
                closeWithReset();
            }

            @Override
            public void onExpired() {
                resetMainActivityLoading();
                showStatusMessage(STATE_EXPIRED);
                activity.runOnUiThread(IPQRDratarelOneDisplayAmountFragment.this::navigateBack);
            }

            @Override
            public void onError() {
                resetMainActivityLoading();
                showStatusMessage(STATE_ERROR);
                activity.runOnUiThread(IPQRDratarelOneDisplayAmountFragment.this::navigateBack);
            }

            @Override
            public void onCanceled() {
                // Only resets loading: no message is shown and the user stays on this screen.
                resetMainActivityLoading();
            }

            @Override
            public void onHOFinish() {
                // Only makes a pending timer skip onExpired. The timer itself keeps running until
                // it fires or is disposed.
                hoFinished = true;
            }

            // Each HO start clears the finished flag and arms a new 60 second timer. Any earlier
            // timer is cancelled first.
            @Override
            public void onHOStart() {
                hoFinished = false;
                startTimeoutTimer();
            }

            @Override
            public void onProgressFinish() {
                // The normal end of progress: loading is hidden and navigateBack picks the route
                // from paymentSent.
                setLoadingVisible(false);
                activity.runOnUiThread(IPQRDratarelOneDisplayAmountFragment.this::navigateBack);
            }
        };
    }

    /**
     * Builds the preparation-result callbacks. None of them navigates; they only show dialogs and
     * set paymentSent.
     */
    private IPreparePaymentCallback createPreparePaymentCallback() {
        return new IPreparePaymentCallback() {
            @Override
            public void onError(final int errorCode) {
                // Shows the same generic payment error for every errorCode. Its button only
                // dismisses the dialog, so the user stays on this screen.
                activity.showErrorDialog(
                        R.string.common_label_error,
                        R.string.ipqr_error_payment,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },
                        new DialogElementsWrapper(DialogType.Error, new OneButtonClickListener() {
                            @Override
                            public void onClick() {
                            }
                        }));


            }

            @Override
            public void onSuccess() {
                // Set before any check, so a later navigateBack takes the sent route even when no
                // success dialog is shown.
                paymentSent = true;

                if (!fromBillPayment) {
                    // The success dialog appears only when the first app task's top activity is
                    // this activity. A bill payment shows no dialog here, because navigateBack
                    // marks the form instead.
                    if (activity.getComponentName().equals(queryTopActivity())) {
                        activity.showErrorDialog(
                                R.string.common_label_success,
                                R.string.payments_form_success_message,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // After success the dialog button goes to the chooser when
                                        // isIpqrAllowed is true, otherwise back.
                                        if (activity.getApp().getQrMobileInterface().isIpqrAllowed()) {
                                            activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
                                        } else {
                                            activity.getNavigator().handleBackPress();
                                        }
                                    }
                                },
                                new DialogElementsWrapper(DialogType.Success, new OneButtonClickListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                }));
                    }
                }
            }

            @Override
            public void onTimeout() {
                // Warns only when this activity is on top and an amount was given. With no amount
                // the timeout passes silently.
                if (activity.getComponentName().equals(queryTopActivity())) {
                    if (amountPresent) {
                        activity.showErrorDialog(
                                R.string.common_label_warning,
                                R.string.ipqr_payment_timeout,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                new DialogElementsWrapper(DialogType.Warning, new OneButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                    }
                                }));
                    }
                }
            }
        };
    }

    /**
     * Reads the top activity of the first entry returned by getAppTasks. The prepare callbacks use
     * it to decide whether to show a dialog.
     */
    private ComponentName queryTopActivity() {
        ActivityManager activityManager =
                (ActivityManager) activity.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);

        return activityManager.getAppTasks().get(0)
                .getTaskInfo().topActivity;
    }

    /**
     * Shows the action bar again and picks the exit route.
     */
    private void navigateBack() {
        activity.getSupportActionBar().show();
        if (paymentSent) {
            if (fromBillPayment) {
                // returning to BP form
                getJsonData().get(0).setString("successfullySent", "true");
                activity.getNavigator().openScreenWithData(IPQRBillPaymentFormFragment.class, getJsonData());
            } else {
                if (activity.getApp().getQrMobileInterface().isIpqrAllowed()) {
                    activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
                } else {
                    activity.getNavigator().handleBackPress();
                }
            }

            // Opened after the navigation call, and only for a sent payment with a non-empty
            // "callback" value.
            String callback = getJsonData().getString("callback");
            if (callback != null && !callback.isEmpty()) {
                activity.openExternalUrl(callback);
            }
        } else {
            if (activity.getApp().getQrMobileInterface().isIpqrAllowed()) {
                activity.getNavigator().openScreen(InstantPaymentChoseAction.class);
            } else {
                activity.getNavigator().handleBackPress();
            }
        }
    }

    /**
     * Clears the activity's progressSuppressed flag and calls hideProgress(false) on the UI
     * thread.
     */
    private void resetMainActivityLoading() {
        activity.runOnUiThread((() -> {
            activity.progressSuppressed = false;
            activity.hideProgress(false);
        }));
    }

    /**
     * Used on onConfirmed: it closes the open modals, clears progressSuppressed and shows the
     * activity's progress indicator.
     */
    private void closeWithReset() {
        activity.runOnUiThread(() -> {
            activity.dismissModals();
            activity.progressSuppressed = false;
            activity.showProgress();
        });
    }

    /**
     * Public, so callers outside the progress callback can show the same messages. Any code other
     * than the three handled ones does nothing.
     */
    public void showStatusMessage(int state) {
        switch (state) {
            case STATE_REJECTED:
                activity.showErrorMessage(R.string.common_label_dratarel_one_result_authorization_rejected);
                break;
            case STATE_EXPIRED:
                activity.showErrorMessage(R.string.common_label_dratarel_one_result_authorization_expired);
                break;
            case STATE_ERROR:
                activity.showErrorMessage(R.string.common_label_dratarel_one_result_authorization_error);
                break;
            case STATE_CLOSED:
            case STATE_TIMEOUT:
            case STATE_CANCELLED:
            default:
                break;
        }

    }

}
