// Stand-in for the token SDK's client session configuration (util.auth.client.model.SessionConfig): the members its callers use.
package util.auth.client.model;

public class SessionConfig {
    public String getModeName() { return null; }
    public byte[] getSecret() { return null; }
    public String getKey() { return null; }
    public String getToken() { return null; }
}
