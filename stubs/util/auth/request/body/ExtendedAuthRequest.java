// Stand-in for the token SDK's extended request body (util.auth.request.body.ExtendedAuthRequest): the field its callers read.
package util.auth.request.body;

public class ExtendedAuthRequest extends AuthRequest {
    public boolean messagePending;
}
