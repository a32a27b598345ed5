/*
 * Builds ContextComponent objects: of creates a provider, and each build call returns a new
 * ContextComponent through createInstance.
 */
package util.api;

import util.context.AppContextHolder;

public class ContextProvider {
    private ContextProvider(final AppContextHolder context) {

    }

    /**
     * Both constructors are private, so instances come only from of.
     */
    private ContextProvider() {
    }

    private ContextComponent createInstance() {
        return new ContextComponent();
    }

    public static ContextProvider of(final AppContextHolder context) {
        return new ContextProvider(context);
    }

    public ContextComponent build() {
        return createInstance();
    }
}
