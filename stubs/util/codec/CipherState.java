// Stand-in for the token SDK's hidden-string runtime (CipherState): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CipherState {
    public static final Object lock = new Object(), LOCK = lock;
    public static int index, position, count, counter;
    public static char current, previous;
}
