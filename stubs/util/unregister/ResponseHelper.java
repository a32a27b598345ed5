// Stand-in for the token SDK's response field checks (util.unregister.ResponseHelper), called by net.codec.PayloadDeserializer; they check nothing.
package util.unregister;

public final class ResponseHelper {
    public static void checkResponse(Object response, String label) {}
    public static void checkField(Object value, String label, String field) {}
}
