/*
 * Declares two authentication operations on a session: fetching a code, and producing a dynamic
 * signature from a code, an option and entries; both may throw AuthFailure.
 */
package util.auth12;

import util.api.AuthEntrySet;
import util.api.AuthOperation;
import util.data.StringValue;
import util.error3.AuthFailure;
import util.auth11.AuthSession;

public interface AuthService {

    StringValue getCode(AuthSession session) throws AuthFailure;

    StringValue getDynamicSignature(
            AuthSession session, StringValue code, AuthOperation.Option option, AuthEntrySet content)
            throws AuthFailure;
}
