// Stand-in for the token SDK's hidden-string runtime (DecoderLock): the lock and position its decoding loop uses; it decodes nothing.
package util.core.shared.sync;

public final class DecoderLock {
    public static final Object lock = new Object();
    public static int position;
}
