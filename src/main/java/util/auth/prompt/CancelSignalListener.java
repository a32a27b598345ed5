/*
 * Receives the cancel notice from the CancellationSignal that CancelClickListener cancels, and
 * schedules a CancelMessageRunnable on the main thread, which reports the cancellation to
 * AuthCallback as error code 5.
 */
package util.auth.prompt;

import android.os.CancellationSignal;

class CancelSignalListener implements CancellationSignal.OnCancelListener {

    final CancelClickListener clickListener;


    // Counters used only for internal flow checks.
    private static int counter = 0;

    private static int base = 1;


    CancelSignalListener(CancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {
        clickListener.helper.runOnMainThread(new CancelMessageRunnable(this));

        int sum = ((base | 27) << 1) - (base ^ 27);
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }

    }
}
