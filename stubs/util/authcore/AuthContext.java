// Stand-in for the token SDK's authentication context (util.authcore.AuthContext); only passed along here.
package util.authcore;

public class AuthContext {
}
