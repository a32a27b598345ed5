// Stand-in for the token SDK's supported-modes request body (util.auth.request.body.SupportedAuthRequest): the field its callers read.
package util.auth.request.body;

public class SupportedAuthRequest extends AuthRequest {
    public boolean isSupported;
}
