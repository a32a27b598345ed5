// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.provisioning;

import java.net.URL;

import util.securecontainer.SecureContainer;
import util.tls.TlsConfiguration;

/** Where and how a token is provisioned: registration code, server URL and the server's RSA public key. */
public class ProvisioningConfiguration {
    public final SecureContainer registrationCode;
    public final URL url;
    public final ProvisioningProtocol protocol;
    public final String keyId;
    public final byte[] keyModulus;
    public final byte[] keyExponent;
    public final TlsConfiguration tlsConfiguration;

    ProvisioningConfiguration(SecureContainer registrationCode, URL url, ProvisioningProtocol protocol, String keyId,
                              byte[] keyModulus, byte[] keyExponent, TlsConfiguration tlsConfiguration) {
        this.registrationCode = registrationCode;
        this.url = url;
        this.protocol = protocol;
        this.keyId = keyId;
        this.keyModulus = keyModulus;
        this.keyExponent = keyExponent;
        this.tlsConfiguration = tlsConfiguration;
    }
}
