// Stand-in for the token SDK's key record (util.auth.KeyRecord), also handed out as a result listener: the members its callers use.
package util.auth;

import util.auth8.AuthResultListener;

public class KeyRecord implements AuthResultListener {
    public void reset() {}
    public byte[] getSecret() { return null; }
}
