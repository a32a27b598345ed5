/*
 * Abstract SessionBase whose subclasses implement createSource, which builds a SessionSource from
 * a challenge code. getCode returns the inherited code field after updating the static state
 * counter.
 */
package util.crypto.session;

import util.session.SessionBase;

public abstract class SessionHandlerBase extends SessionBase {

    public SessionHandlerBase(int sessionCode) {
        super(sessionCode);
    }

    public abstract SessionSource createSource(String challengeCode);

    private static int seed = 1;
    private static int state;

    @Override
    public int getCode() {
        int seed = SessionHandlerBase.seed;
        int t = seed & 57;
        int next = t + (seed ^ 57 | t);
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return code;
    }
}
