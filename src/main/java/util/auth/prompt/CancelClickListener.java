/*
 * Handles the prompt's cancel button by installing a CancelSignalListener on the prompt's
 * CancellationSignal and then cancelling it, so the cancellation reaches AuthCallback through that
 * listener.
 */
package util.auth.prompt;

import android.content.DialogInterface;
import android.os.CancellationSignal;

import util.auth8.AuthCallback;

class CancelClickListener implements DialogInterface.OnClickListener {

    final BiometricHelper helper;
    final CancellationSignal signal;
    final AuthCallback callback;


    // Counters used only for internal flow checks.
    private static int base = 1;
    private static int counter = 0;


    CancelClickListener(BiometricHelper helper, CancellationSignal signal, AuthCallback callback) {
        this.helper = helper;
        this.signal = signal;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Registered before cancel(), so onCancel runs from within cancel(); if the signal was
        // already cancelled, CancellationSignal runs it from setOnCancelListener instead.
        signal.setOnCancelListener(new CancelSignalListener(this));
        signal.cancel();

        // This equals base + 85, always 86 since base is never reassigned, so the branch below is
        // not taken.
        int sum = ((base | 85) << 1) -  (base ^ 85)  ;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }

    }


}
