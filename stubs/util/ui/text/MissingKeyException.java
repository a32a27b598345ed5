// Stand-in for the token SDK's missing-key failure (util.ui.text.MissingKeyException): the constructors its callers use.
package util.ui.text;

import util.auth.result.AuthException;

public class MissingKeyException extends AuthException {
    public MissingKeyException(Object code, Object key) { super(0, null); }
    public MissingKeyException(int index, int code, String message) { super(code, message); }
}
