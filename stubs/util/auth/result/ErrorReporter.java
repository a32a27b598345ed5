// Stand-in for the token SDK's error reporter (util.auth.result.ErrorReporter): the calls its callers make; it reports nothing.
package util.auth.result;

public final class ErrorReporter {
    private ErrorReporter() {}

    public static void report(String tag, Throwable error) {}
    public static void report(String tag, String message, Object detail) {}
    public static void reportClientError(String tag, Throwable error) {}
    public static void reportClientError(String tag, Throwable error, Object detail) {}
    public static void reportError(String tag, Throwable error) {}
    public static void reportFatal(String tag, Throwable error) {}
    public static void valueOf(String tag, Throwable error) {}
}
