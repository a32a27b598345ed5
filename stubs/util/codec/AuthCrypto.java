// Stand-in for the token SDK's hidden-string runtime (AuthCrypto): the locks and fields its decoding loops use; the char[] methods hand back their argument.
package util.codec;

public final class AuthCrypto {
    public static final Object lock = new Object(), LOCK = lock, AuthMode = lock;
    public static int index, position, offset, valueOf, values, step;

    public static char[] prepare(long key, char[] chars, long seed) { return chars; }
    public static char[] transform(long key, char[] chars, long seed) { return chars; }
    public static char[] expand(long key, char[] chars, long seed) { return chars; }
    public static char[] AuthResultCode(long key, char[] chars, long seed) { return chars; }
}
