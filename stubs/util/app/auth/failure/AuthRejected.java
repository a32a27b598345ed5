// Stand-in for the token SDK's rejection (util.app.auth.failure.AuthRejected): an exception of the SDK's family.
package util.app.auth.failure;

import util.errors.AuthWrapperException;

public class AuthRejected extends AuthWrapperException {
}
