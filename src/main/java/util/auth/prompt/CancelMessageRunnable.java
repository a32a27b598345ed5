/*
 * Reports the prompt's cancellation: when run it calls AuthCallback.onAuthError with code 5 and a
 * six-char message decoded from a static char table. CancelSignalListener schedules it through
 * BiometricHelper.runOnMainThread.
 */
package util.auth.prompt;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import util.codec.DecodeState;

class CancelMessageRunnable implements Runnable {

    final CancelSignalListener signalListener;


    // Counters used only for internal flow checks.
    private static int counter;
    private static int base;
    private static int parity;
    private static int round;

    private static char[] tableChars = null;
    /**
     * Mixed into each decoded char as position times this value; only the low 16 bits survive the
     * cast to char.
     */
    private static long tableMultiplier = 5204662371183776484L;


    CancelMessageRunnable(CancelSignalListener signalListener) {
        this.signalListener = signalListener;
    }

    @Override
    public void run() {
        int next = (round + 29) % 128;
        counter = next;
        // This equals base + 23; base is set to 0 in the static block and never changed
        // afterwards, so sum is always 23 and the else branch runs.
        int sum = ((base | 23) << 1) - (base ^ 23);
        parity = sum % 128;

        if (sum % 2 == 0) {
            next += 119;
            round = next % 128;
            // Both branches ask for six chars: View.resolveSize(0, 0) returns 0, giving 6, and
            // Color.rgb(0, 0, 0) is 0xFF000000, i.e. -16777216, so -16777210 minus it is also 6.
            // The table offset is a ViewConfiguration value shifted right by 16, which is 0 for
            // any value under 65536.
            signalListener.clickListener.callback.onAuthError(5,
                    decodeMessage(6 - View.resolveSize(0, 0), ViewConfiguration.getMinimumFlingVelocity()>>16, (char) (TextUtils.indexOf("","", 0)+15729))
                    .intern());
            counter = (round + 59) % 128;
        } else {
            signalListener.clickListener.callback.onAuthError(5,
                    decodeMessage(-16777210 - Color.rgb(0, 0, 0), ViewConfiguration.getLongPressTimeout()>>16, (char) (TextUtils.indexOf("","", 0, 0)+15729))
                    .intern());
            round = (counter + 87) % 128;
        }
    }

    private static String decodeMessage(int size, int offset, char addition) {
        // DecodeState.position is a shared static loop index, so each decode holds
        // DecodeState.lock to stop another thread from moving it mid-loop.
        synchronized (DecodeState.lock) {
            char[] message = new char[size];

            for (DecodeState.position = 0; DecodeState.position < message.length; DecodeState.position += 1) {
                // Each char is entry[offset + i] XOR (i * tableMultiplier) XOR addition, computed
                // as a long and cut to 16 bits; the table must hold at least offset + size
                // entries.
                message[DecodeState.position] = (char) (tableChars[offset + DecodeState.position] ^ (DecodeState.position * tableMultiplier) ^ addition);
            }

            return new String(message);
        }
    }

    static void initChars() {
        tableChars = new char[0];
        tableMultiplier = 5204662371183776484L;
    }

    static {
        round = 1;
        // Runs after the field initializers above, so the table and multiplier it sets are the
        // ones in force.
        initChars();
        base = 0;
        parity = 1;
        round = (counter + 71) % 128;
    }

}
