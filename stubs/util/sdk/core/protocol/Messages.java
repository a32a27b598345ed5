// Stand-in for the token SDK's protocol messages (util.sdk.core.protocol.Messages): the message types and field its callers use.
package util.sdk.core.protocol;

public final class Messages {
    public static class AuthRequest {}

    public static class DomainRequest extends util.auth.request.body.DomainRequest {
        public byte[] payload;
    }

    public static class ProfilesResponse {}
}
