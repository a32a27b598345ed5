// Stand-in for the token SDK's native request type (util.auth.AuthRequest).
package util.auth;

public class AuthRequest {
}
