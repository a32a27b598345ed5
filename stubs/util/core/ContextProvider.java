// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

import android.content.Context;

public final class ContextProvider {
    private static Context context;

    public static void initContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("ContextProvider.initContext() not called");
        return context;
    }
}
