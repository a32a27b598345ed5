// Stand-in for the token SDK's request sender (util.auth.session5.AuthResponder): it sends nothing.
package util.auth.session5;

final class AuthResponder {
    static Object respond(CodecFactory codecFactory, AuthSession session) { return null; }
}
