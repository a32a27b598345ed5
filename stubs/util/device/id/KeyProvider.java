// Stand-in for the token SDK's client-key provider (util.device.id.KeyProvider), made by net.auth.RequestHandler.
package util.device.id;

public class KeyProvider implements KeySource {
    public KeyProvider(String alias) {}
    public KeyProvider(String alias, boolean sslEnabled, int port) {}
    @Override public byte[] getKey() { return null; }
}
