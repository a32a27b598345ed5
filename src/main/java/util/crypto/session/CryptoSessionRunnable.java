/*
 * Runnable that, when run, hands the result from the owning CryptoSession (read through
 * access$2700 and getResult) to the listener, along with the sink and PinWaiter it was built with.
 * Before and after that call it updates two static counters, state and seed, each reduced modulo
 * 128.
 */
package util.crypto.session;

import util.session.Listener;
import util.session.Sink;

class CryptoSessionRunnable implements Runnable
{
    final Listener listener;
    final Sink sink;
    private static int state;
    final CryptoSession owner;
    final PinWaiter pinWaiter;

    CryptoSessionRunnable(CryptoSession owner,
                          Listener listener,
                          Sink sink,
                          PinWaiter pinWaiter) {
        this.owner = owner;
        this.listener = listener;
        this.sink = sink;
        this.pinWaiter = pinWaiter;
    }

    @Override
    public void run() {
        int seed = CryptoSessionRunnable.seed;
        state = ((seed ^ 78) + ((seed & 78) << 1) - 1) % 128;
        // The listener gets all three values in one call; the owner, sink and pinWaiter come
        // straight from the constructor.
        listener.onResult(CryptoSession.access$2700(owner).getResult(), sink, pinWaiter);
        int current = state;
        int t = current & 83;
        int mixed = -(-(current ^ 83 | t));
        CryptoSessionRunnable.seed = ((t ^ mixed) + ((mixed & t) << 1)) % 128;
    }

    private static int seed;

    static {
        seed = 1;
    }
}
