// Stand-in for the token SDK's missing entry failure (util.ui.text.MissingEntryException).
package util.ui.text;

import util.auth.result.AuthException;

public class MissingEntryException extends AuthException {
    public MissingEntryException(int tag) { super(tag, null); }
}
