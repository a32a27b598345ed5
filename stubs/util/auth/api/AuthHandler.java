// Stand-in for the token SDK's configuration node handler type (util.auth.api.AuthHandler): the two forms its implementers override, each
// doing nothing unless overridden.
package util.auth.api;

import util.auth.result.AuthException;
import util.auth.tree.ConfigNode;

public interface AuthHandler {
    default void handle(ConfigNode node, ResultSource source) throws AuthException {}

    default void AuthInput(ConfigNode node, ResultSource source) throws AuthException {}
}
