/*
 * Routes a config node to the handler of its matching condition. The node's name indexes the
 * condition list that the AuthProvider supplies at construction, and that condition's handler
 * receives the same node and result source. A missing condition raises MissingEntryException, and
 * a condition without a handler raises HandlerNotFoundException; both carry the node name. Around
 * the lookup, the static seed and state counters are advanced, and each successful call changes
 * the seed that the next call reads.
 */
package util.auth.impl;

import java.util.List;

import util.auth.api.AuthHandler;
import util.auth.api.ResultSource;
import util.auth.result.AuthException;
import util.auth.core.dispatch.HandlerNotFoundException;
import util.ui.text.MissingEntryException;
import util.auth.session4.AuthProvider;
import util.auth.mpm.condition.Condition;
import util.auth.tree.ConfigNode;

public class DispatchHandler implements AuthHandler {
    private static int seed = 1;
    private static int state;
    private final List<Condition> conditions;

    /**
     * The list is read once here, so each lookup in handle uses the list the provider returned at
     * construction.
     */
    public DispatchHandler(AuthProvider authProvider) {
        conditions = authProvider.getConditions();
    }

    @Override
    public void handle(ConfigNode configNode, ResultSource resultSource) throws AuthException, HandlerNotFoundException {
        int current = seed;
        int flipped = current ^ 0x6b;
        int shifted = (current & 0x6b | flipped) << 1;
        int negated = -flipped;
        // The steps add 0x6b to seed: with seed 1, flipped is 106 and shifted is 214, and 214 plus
        // -106 gives 108, which is even, so the else branch does the lookup.
        int next = ((shifted | negated) << 1) - (shifted ^ negated);
        state = next % 128;
        // Leaving this block by break means no condition was found, and control reaches the
        // MissingEntryException below.
        lookup: {
            Condition condition;
            if (next % 2 != 0) {
                condition = conditions.get(configNode.getName());
                int unused = 58 / 0;
                if (condition == null) {
                    break lookup;
                }
            } else {
                condition = conditions.get(configNode.getName());
                if (condition == null) {
                    break lookup;
                }
            }
            AuthHandler handler = condition.getHandler();
            if (handler == null) {
                throw new HandlerNotFoundException(configNode.getName());
            }
            handler.handle(configNode, resultSource);
            int last = state;
            // Twice (last | 0x7d) minus (last ^ 0x7d) is last + 0x7d; with state 108 that is 233,
            // which leaves seed at 105.
            int mixed = ((last | 0x7d) << 1) - (last ^ 0x7d);
            seed = mixed % 128;
            if (mixed % 2 == 0) {
                throw null;
            }
            return;
        }
        throw new MissingEntryException(configNode.getName());
    }
}
