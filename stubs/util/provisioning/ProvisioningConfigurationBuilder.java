// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.provisioning;

import java.net.URL;

import util.securecontainer.SecureContainer;
import util.tls.TlsConfiguration;

public class ProvisioningConfigurationBuilder {
    private final SecureContainer registrationCode;
    private final URL url;
    private final ProvisioningProtocol protocol;
    private final String keyId;
    private final byte[] keyModulus;
    private final byte[] keyExponent;
    private TlsConfiguration tlsConfiguration = new TlsConfiguration();

    public ProvisioningConfigurationBuilder(SecureContainer registrationCode, URL url, ProvisioningProtocol protocol,
                                            String keyId, byte[] keyModulus, byte[] keyExponent) {
        this.registrationCode = registrationCode;
        this.url = url;
        this.protocol = protocol;
        this.keyId = keyId;
        this.keyModulus = keyModulus;
        this.keyExponent = keyExponent;
    }

    public ProvisioningConfigurationBuilder setTlsConfiguration(TlsConfiguration tlsConfiguration) {
        this.tlsConfiguration = tlsConfiguration;
        return this;
    }

    public ProvisioningConfiguration build() {
        return new ProvisioningConfiguration(registrationCode, url, protocol, keyId, keyModulus, keyExponent, tlsConfiguration);
    }
}
