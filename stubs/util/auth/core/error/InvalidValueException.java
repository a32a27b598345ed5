// Stand-in for the token SDK's invalid configuration value failure (util.auth.core.error.InvalidValueException).
package util.auth.core.error;

import util.auth.result.AuthException;
import util.auth.tree.ConfigNode;

public class InvalidValueException extends AuthException {
    public InvalidValueException(ConfigNode node, String message) { super(0, message); }
}
