// Stand-in for the token SDK's domain request body (util.auth.request.body.DomainRequest): the field its callers read.
package util.auth.request.body;

public class DomainRequest extends AuthRequest {
    public boolean messagePending;
}
