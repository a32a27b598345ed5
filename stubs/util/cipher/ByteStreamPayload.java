// Stand-in for the token SDK's byte sequence (util.cipher.ByteStreamPayload): the constructors and members its callers use.
package util.cipher;

import util.data.ByteSequence;

public class ByteStreamPayload implements ByteSequence {
    private byte[] bytes;

    public ByteStreamPayload(byte[] bytes, boolean copy) { this.bytes = copy && bytes != null ? bytes.clone() : bytes; }

    @Override public ByteStreamPayload copy() { return new ByteStreamPayload(bytes, true); }
    @Override public int length() { return bytes == null ? 0 : bytes.length; }
    @Override public byte[] toByteArray() { return bytes; }
    @Override public void wipe() { AuthUtils.clear(bytes); }
}
