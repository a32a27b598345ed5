// Stand-in for the token SDK's application-context holder (util.context.AppContextHolder); only passed along, and got by auth/client/AuthCodeClient.
package util.context;

public class AppContextHolder {
    public static AppContextHolder get() { return null; }
}
