// Stand-in for the token SDK's request body (util.auth.request.body.AuthRequest).
package util.auth.request.body;

public class AuthRequest {
}
