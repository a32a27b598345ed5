// Stand-in for the token SDK's hidden-string runtime (CipherState3): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CipherState3 {
    public static final Object lock = new Object(), valueOf = lock;
    public static int index, length, position, AuthInput, AuthMode;
    public static char lastChar;
}
