// Stand-in for the token SDK's session (util.session.AuthSession) that auth/client/AuthCodeClient is handed.
package util.session;

public interface AuthSession {
}
