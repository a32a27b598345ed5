// Stand-in for the token SDK's application context provider (util.platform.AppContextProvider): the call its callers make; it holds no context.
package util.platform;

import android.content.Context;

public final class AppContextProvider {
    private AppContextProvider() {}

    public static Context getContext() { return null; }
}
