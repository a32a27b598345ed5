/*
 * Delivers the AuthSession built after a successful prompt to the adapter's
 * AuthCallback.onAuthSucceeded; PromptCallbackAdapter posts it once the session holds the loaded
 * key bytes.
 */
package util.auth.prompt;

import util.auth.core.keys.AuthSession;

class AuthResultRunnable implements Runnable {

    final PromptCallbackAdapter adapter;
    final AuthSession session;


    // Counters used only for internal flow checks.
    private static int base = 0;
    private static int counter = 1;



    AuthResultRunnable(PromptCallbackAdapter adapter, AuthSession session) {
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void run() {
        // The expression equals base + 119; base stays 0 in this class, so counter becomes 119
        // here and 35 below.
        counter = ((base  ^ 119)+((base  & 119) << 1)) % 128;
        adapter.callback.onAuthSucceeded(session);

        int next = base + 35;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
