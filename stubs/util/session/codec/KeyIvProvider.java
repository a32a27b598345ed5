// Stand-in for the token SDK's key-and-IV provider (util.session.codec.KeyIvProvider): the members its implementers
// and callers use.
package util.session.codec;

public interface KeyIvProvider {
    CipherKey getCipherKey();

    byte[] getIv();
}
