// Stand-in for the token SDK's hidden-string runtime (DecodeState): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class DecodeState {
    public static final Object lock = new Object(), LOCK = lock;
    public static int index, position, count;
    public static char current, previous;
}
