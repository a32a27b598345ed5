// Stand-in for the token SDK's public key encoder (util.auth3.PublicKeyEncoder): the constructor and members its callers use.
package util.auth3;

import util.kh.PublicKeyData;

public class PublicKeyEncoder {
    public PublicKeyEncoder(PublicKeyData key) {}

    public byte[] getKeyBytes() { return null; }
    public byte[] getParamBytes() { return null; }
}
