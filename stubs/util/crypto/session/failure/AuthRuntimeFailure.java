// Stand-in for the token SDK's provisioning failure (util.crypto.session.failure.AuthRuntimeFailure), declared by crypto.session.MessageFactory.
package util.crypto.session.failure;

public class AuthRuntimeFailure extends RuntimeException {
}
