// Stand-in for the token SDK's key provider (util.session.codec.KeyProvider): the members its implementers and
// callers use.
package util.session.codec;

public interface KeyProvider {
    KeyMaterial getKeyMaterial();

    byte[] getKeyBytes();
}
