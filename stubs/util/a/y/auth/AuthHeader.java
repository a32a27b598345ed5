// Stand-in for the token SDK's request header builder (util.a.y.auth.AuthHeader): the constructor and members its callers use; it builds
// nothing.
package util.a.y.auth;

import java.util.List;

public class AuthHeader {
    public AuthHeader(int version, String algorithm, String signature, String modeName, long sessionId) {}

    public void sign(byte[] secret, byte[] encoded) {}
    public void setSecret(byte[] secret) {}
    public void addPart(byte[] auth, byte[] domain, byte[] secret) {}
    public void addHeaders(String key, String token, List<String> affirmations) {}
    public Object build() { return null; }
}
