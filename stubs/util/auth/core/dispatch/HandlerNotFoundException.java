// Stand-in for the token SDK's missing handler failure (util.auth.core.dispatch.HandlerNotFoundException).
package util.auth.core.dispatch;

import util.auth.result.AuthException;

public class HandlerNotFoundException extends AuthException {
    public HandlerNotFoundException(int tag) { super(tag, null); }
}
