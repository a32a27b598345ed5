// Stand-in for the token SDK's hidden-string runtime (CharState): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CharState {
    public static final Object lock = new Object(), LOCK = lock;
    public static int index, rotation, shift;
    public static char current;
}
