/*
 * Creates a new HandleResult and returns it, first updating the static state counter from seed
 * modulo 128.
 */
package util.crypto.session;

import util.auth4.HandleResult;

public class HandleFactory
{
    public HandleResult create() {
        HandleResult result = new HandleResult();
        int seed = HandleFactory.seed;
        int t = seed & 123;
        int next = t + (seed ^ 123 | t);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static int seed = 1;
    private static int state;
}
