// Stand-in for the token SDK's hidden-string runtime (CipherScratch): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CipherScratch {
    public static final Object lock = new Object(), Locker = lock;
    public static int index, length;
    public static char current, lastChar;
}
