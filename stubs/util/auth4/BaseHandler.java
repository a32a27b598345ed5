// Stand-in for the token SDK's container handler base (util.auth4.BaseHandler): the members its subclasses override
// and call through super; the bodies do the least (return null/false).
package util.auth4;

import java.util.Hashtable;
import java.util.List;

abstract class BaseHandler {
    protected String valueOf, type;

    public void create() {}
    public String getTypeName() { return null; }
    public boolean isAuthenticatable() { return false; }
    public boolean Authenticatable() { return false; }
    public String Authenticatable(String authResult) { return null; }
    public void AuthInput(String value, String correlator) {}
    public void AuthMode(Hashtable collection) {}
    public void AuthMode(List list) {}
    public void getAuthMode(String authMode) {}
    public void getUUID(String uuid) {}
    public void isConfigured(String value) {}
    public String valueOf() { return null; }
    public String BioFingerprintAuthInput() { return null; }
    public String BioFingerprintAuthMode() { return null; }
    public String BioFingerprintAuthenticationCallbacks() { return null; }
    public String Wipeable() { return null; }
    public String getBioFingerprintContainer() { return null; }
    public String onAuthenticationError() { return null; }
    public List onAuthenticationFailed() { return null; }
    public Hashtable onAuthenticationHelp() { return null; }
    public String onError() { return null; }
    public String onStartFPSensor() { return null; }
    public String onSuccess() { return null; }
    public String wipe() { return null; }
}
