// Stand-in for the token SDK's hidden-string runtime (XorCipherState): the lock and fields its decoding loop uses; apply hands back its argument.
package util.auth.crypto.cipher;

public final class XorCipherState {
    public static final Object LOCK = new Object();
    public static int index, shift;

    public static char[] apply(long key, char[] chars, long offset) { return chars; }
}
