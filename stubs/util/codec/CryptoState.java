// Stand-in for the token SDK's hidden-string runtime (CryptoState): the lock and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CryptoState {
    public static final Object lock = new Object();
    public static int index, position, key, multiplier, factor;
}
