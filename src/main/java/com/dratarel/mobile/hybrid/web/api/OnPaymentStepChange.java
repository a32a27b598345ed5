/*
 * Handles the page's payment step changes. buildScript parses "currentStep" on the UI thread,
 * falling back to 0, and then the step is stored in the activity, shown in the step indicator and
 * checked for the final step. On step 0 of the payment_new page, with the risk-scoring setting on,
 * an unused counter is sent as a risk score.
 */
package com.dratarel.mobile.hybrid.web.api;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

public class OnPaymentStepChange extends AbstractOnWebEvent {
    public OnPaymentStepChange(MainActivity activity) {
        super(activity);
    }

    static void applyStep(OnPaymentStepChange target, Integer step) {
        target.onStepChanged(step);
    }

    private void onStepChanged(Integer step) {
        activity.setPaymentStep(step);

        // Uses an exact case-insensitive match, so "PAYMENT_NEW" counts but "payment_new_confirm"
        // does not. A null current page counts as not on the page.
        boolean isOnPayNewPage = activity.getCurrentPage() != null &&
                activity.getCurrentPage().equalsIgnoreCase("payment_new");

        if (activity.getApp().getSettings().getBooleanProperty("ibmTrusteer.enabled", false) && isOnPayNewPage
                && step == 0) {

            final Integer counter = activity.getUnusedCounter();

            // Without an unused counter, no risk score is sent for this step.
            if (counter != null) {
                new DoSetRiskScore(activity).execute(DoSetRiskScore.toRiskScoreJson(counter));
            }
        }
    }

    @Override
    public String buildScript(final String value) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsonData data = JsonData.fromJson(value);
                Integer step;
                try {
                    // "2" gives 2. A missing value makes Integer.valueOf(null) throw
                    // NumberFormatException, which is caught, so the step becomes 0. That also
                    // makes step non-null for the int parameters below.
                    step = Integer.valueOf(data.getString("currentStep"));
                } catch (Exception ex) {
                    AppLogger.logTaggedException("Could not parse currentStep.", ex);
                    step = 0;
                }

                applyStep(OnPaymentStepChange.this, step);
                updateStepIndicator(step);
                handleFinalStep(step);
            }
        });
        return null;
    }

    public void updateStepIndicator(int step) {
        activity.onBackStackChanged(step);
    }

    public void handleFinalStep(int step) {
        // Step 3 hides progress and dismisses modals, but only when Dratarel One is enabled.
        if (activity.getApp().getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)
                && step == 3) {
            activity.hideProgress(false);
            activity.dismissModals();
        }
    }
}
