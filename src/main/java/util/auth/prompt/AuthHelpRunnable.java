/*
 * Carries a help code and message from the prompt and, when run, forwards them to the adapter's
 * AuthCallback.onAuthHelp; PromptCallbackAdapter arranges for it to run on the main thread.
 */
package util.auth.prompt;

class AuthHelpRunnable implements Runnable {

    final PromptCallbackAdapter adapter;
    final int errorCode;
    final CharSequence helpString;


    // Counters used only for internal flow checks.
    private static int base = 1;
    private static int counter = 0;



    AuthHelpRunnable(PromptCallbackAdapter adapter, int errorCode, CharSequence helpString) {
        this.adapter = adapter;
        this.errorCode = errorCode;
        this.helpString = helpString;
    }

    @Override
    public void run() {
        // (base & 81) + (base | 81) equals base + 81; with base fixed at 1 the sum is always 82,
        // so the even branch runs.
        int sum = (base & 81) + (base | 81);
        counter = sum % 128;
        if(sum%2!=0){
        adapter.callback.onAuthHelp(errorCode, helpString);
        throw null;
        } else{
        adapter.callback.onAuthHelp(errorCode, helpString);
        }

    }

}
