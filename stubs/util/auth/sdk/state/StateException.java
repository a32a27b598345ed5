// Stand-in for the token SDK's state failure (util.auth.sdk.state.StateException): an exception of the SDK's family.
package util.auth.sdk.state;

import util.errors.AuthWrapperException;

public class StateException extends AuthWrapperException {
}
