// Stand-in for the token SDK's application-context holder (util.context.AppContextHolder); only passed along here.
package util.context;

public class AppContextHolder {
}
