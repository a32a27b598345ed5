// Stand-in for the token SDK's hidden-string runtime (CodecState): the lock and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CodecState {
    public static final Object lock = new Object();
    public static int index, first, second, firstRow, firstColumn, secondRow, secondColumn, x1, y1, x2, y2;
    public static char char1, char2;
}
