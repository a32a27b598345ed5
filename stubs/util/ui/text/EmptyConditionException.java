// Stand-in for the token SDK's missing-node failure of a met condition (util.ui.text.EmptyConditionException): the constructor its caller uses.
package util.ui.text;

import util.auth.result.AuthException;

public class EmptyConditionException extends AuthException {
    public EmptyConditionException(Object condition) { super(0, null); }
}
