// Stand-in for the token SDK's session information type (util.app.auth.context.SessionInfo).
package util.app.auth.context;

public class SessionInfo {
}
