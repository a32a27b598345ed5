// Stand-in for the token SDK's context provider (util.model.ContextProvider): the calls auth/client/AuthCodeClient makes.
package util.model;

import util.context.AppContextHolder;

public class ContextProvider {
    public static ContextProvider of(AppContextHolder context) { return null; }

    public Store getStore() { return null; }

    public interface Store {
        AuthEntrySet getEntrySet();
    }
}
