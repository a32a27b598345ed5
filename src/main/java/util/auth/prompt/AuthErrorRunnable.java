/*
 * Holds an error code and message from PromptCallbackAdapter and, when run, passes both to that
 * adapter's AuthCallback.onAuthError; the adapter schedules it through
 * BiometricHelper.runOnMainThread.
 */
package util.auth.prompt;

class AuthErrorRunnable implements Runnable {

    final PromptCallbackAdapter adapter;
    final int errorCode;
    final CharSequence errString;


    // Counters used only for internal flow checks.
    private static int base = 1;
    private static int counter = 0;


    AuthErrorRunnable(PromptCallbackAdapter adapter, int errorCode, CharSequence errString) {
        this.adapter = adapter;
        this.errorCode = errorCode;
        this.errString = errString;
    }

    @Override
    public void run() {
        // (base | 19) << 1 minus (base ^ 19) equals base + 19, so on the first run, with base 1,
        // sum is 20 and the even branch is taken.
        int sum = ((base | 19) << 1) - (base  ^ 19);
        counter = sum % 128;
        if(sum%2 !=0){
        adapter.callback.onAuthError(errorCode, errString);
        int i = 13/0;
        } else{
        adapter.callback.onAuthError(errorCode, errString);
        }

        int next = counter + 55;
        base = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

}
