// Stand-in for the token SDK's cipher base (util.auth6.BaseCodec): the members its subclasses override and call; the
// bodies do nothing (hand back their argument).
package util.auth6;

import util.auth5.AuthException;
import util.auth5.CipherHandle;
import util.auth5.SessionFactory;

abstract class BaseCodec implements CipherHandle {
    static final Object valueOf = new Object();
    protected boolean AuthResultCode;

    BaseCodec(String name) {}

    protected boolean values() { return AuthResultCode; }
    protected void AuthResultCode() {}
    protected boolean isMultiAuthModeEnabled() { return false; }

    public void AuthResultCode(SessionFactory session) throws AuthException {}
    public boolean values(byte[] input, byte[] key) throws AuthException { return false; }
    protected byte[] AuthInput(byte[] data) throws AuthException { return data; }
    protected void AuthMode(String name) throws AuthException {}
    protected void AuthResultDomain() {}
    protected byte[] getAuthMode(byte[] data) throws AuthException { return data; }
    protected String isConfigured() { return null; }
    protected int isSupported() { return 0; }
    protected byte[] values(byte[] data) throws AuthException { return data; }
    protected byte[] valueOf(byte[] data) throws AuthException { return data; }
}
