/*
 * When run, calls the adapter's AuthCallback.onAuthCancelled; PromptCallbackAdapter posts it first
 * on a successful prompt, ahead of the key lookup and result delivery.
 */
package util.auth.prompt;

class AuthStartRunnable implements Runnable {

    final PromptCallbackAdapter adapter;


    // Counters used only for internal flow checks.
    private static int counter = 1;
    private static int base = 0;


    AuthStartRunnable(PromptCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        counter = ((base & 81) + (base | 81)) % 128;
        adapter.callback.onAuthCancelled();
        counter = (base + 27) % 128;
    }

}
