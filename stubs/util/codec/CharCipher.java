// Stand-in for the token SDK's hidden-string runtime (CharCipher): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CharCipher {
    public static final Object lock = new Object(), LOCK = lock, values = lock;
    public static int index, position, valueOf;
}
