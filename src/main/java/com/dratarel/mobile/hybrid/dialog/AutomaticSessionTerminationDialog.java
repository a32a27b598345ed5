/*
 * Pairs a plain dialog with a CountDownTimer given at construction, which callers fetch through
 * getSessionTimer; this class itself neither starts nor cancels the timer.
 */
package com.dratarel.mobile.hybrid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;

public class AutomaticSessionTerminationDialog extends Dialog {
    private final CountDownTimer sessionTimer;

    public AutomaticSessionTerminationDialog(Context context, CountDownTimer timer) {
        super(context);
        sessionTimer = timer;
    }

    public CountDownTimer getSessionTimer() {
        return sessionTimer;
    }

}
