// Stand-in for the token SDK's string value over bytes (util.cipher.AuthResult): the constructors and members its callers use.
package util.cipher;

import util.data.StringValue;

public class AuthResult implements StringValue {
    private byte[] bytes;

    public AuthResult(byte[] bytes, boolean copy) { this.bytes = copy && bytes != null ? bytes.clone() : bytes; }
    public AuthResult(byte[] bytes, String charset, boolean copy) { this(bytes, copy); }
    public AuthResult(String value) { this(AuthUtils.toBytes(value), false); }
    public AuthResult(String value, String charset) { this(value); }

    @Override public StringValue append(StringValue other) { return null; }
    @Override public AuthResult copy() { return new AuthResult(bytes, true); }
    @Override public int stringLength() { return 0; }
    @Override public int length() { return bytes == null ? 0 : bytes.length; }
    @Override public byte[] toByteArray() { return bytes; }
    @Override public void wipe() { AuthUtils.clear(bytes); }
}
