// Stand-in for the token SDK's time-out (util.app.auth.failure.AuthTimeout): an exception of the SDK's family.
package util.app.auth.failure;

import util.errors.AuthWrapperException;

public class AuthTimeout extends AuthWrapperException {
}
