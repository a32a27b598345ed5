// Stand-in for the token SDK's session type (util.app.auth.context.AuthSession).
package util.app.auth.context;

public class AuthSession {
}
