// Stand-in for the token SDK's runtime failure (util.app.auth.runtime.AuthRuntimeFailure): an exception of the SDK's family.
package util.app.auth.runtime;

import util.errors.AuthWrapperException;

public class AuthRuntimeFailure extends AuthWrapperException {
}
