// Stand-in for the token SDK's session state failure (util.session.AuthStateException), declared by crypto.session.MessageFactory.
package util.session;

public class AuthStateException extends Exception {
}
