/*
 * When run, calls the adapter's AuthCallback.onAuthFailed; PromptCallbackAdapter posts one for
 * each rejected biometric attempt.
 */
package util.auth.prompt;

class AuthFailedRunnable implements Runnable {

    final PromptCallbackAdapter adapter;


    // Counters used only for internal flow checks.
    private static int base = 1;
    private static int counter = 0;



    AuthFailedRunnable(PromptCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // This sum equals base + 91; base is never reassigned, so it is always 92 and the even
        // branch runs.
        int sum = (base ^ 91)+((base  & 91) << 1);
        counter = sum % 128;
        if(sum%2!=0){
        adapter.callback.onAuthFailed();
        int i = 45/0;
        } else{
        adapter.callback.onAuthFailed();
        }

    }

}
