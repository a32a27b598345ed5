// Stand-in for the token SDK's authentication service (util.session.holder.AuthService): the members its
// implementers and callers use.
package util.session.holder;

public interface AuthService {
    default byte[] encode(byte[] secret) { return null; }
}
