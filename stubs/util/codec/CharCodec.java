// Stand-in for the token SDK's hidden-string runtime (CharCodec): the locks and fields its decoding loops use; it decodes nothing.
package util.codec;

public final class CharCodec {
    public static final Object lock = new Object(), LOCK = lock, AuthMode = lock, charTable = lock;
    public static int index, AuthInput;
}
