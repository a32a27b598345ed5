// Stand-in for the token SDK's client byte helpers (util.auth.client.common.CryptoUtil): the call its callers make.
package util.auth.client.common;

public final class CryptoUtil {
    private CryptoUtil() {}

    public static boolean isEmpty(byte[] data) { return data == null || data.length == 0; }
}
