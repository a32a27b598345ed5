// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.oath;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Set;

import javax.crypto.Cipher;

import util.core.IdpCore;
import util.core.IdpException;
import util.core.IdpNetworkException;
import util.core.IdpStorageException;
import util.devicefingerprint.DeviceFingerprintException;
import util.otpmodule.OtpConfiguration;
import util.otpmodule.OtpModule;
import util.passwordmanager.PasswordManagerException;
import util.provisioning.ProvisioningConfiguration;
import util.rootdetection.RootDetector;
import util.softoath.Token;
import util.tls.TlsConfiguration;
import util.tokensettings.ProvisioningSettings;

/**
 * Creates (provisions), lists, opens and removes tokens.
 * Provisioning: POST of JSON {"protocol", "keyId", "registrationCode"} to the configured URL, where registrationCode
 * is Base64 of the registration code encrypted with the server's RSA key (RSA/ECB/OAEPPadding, key modulus and
 * exponent from the configuration). The server answers 200 with {"secret": SealedSecret.seal(secret, activationCode)}.
 */
public class TokenManager {
    private final OtpModule module;

    TokenManager(OtpModule module) {
        this.module = module;
    }

    public Set<String> getTokenNames() throws IdpStorageException {
        return module.names();
    }

    public boolean removeToken(String name) throws IdpException {
        return module.remove(name);
    }

    public Token createToken(String name, ProvisioningConfiguration config, ProvisioningSettings settings)
            throws IdpException {
        checkAccess();
        if (module.hasToken(name)) throw new IdpStorageException("Token exists: " + name);
        String sealedSecret = provision(config);
        module.add(name, sealedSecret, settings.getDeviceFingerprint().getData());
        return new Token(module, name);
    }

    public Token getToken(String name, byte[] deviceFingerprint) throws IdpException {
        checkAccess();
        if (!module.hasToken(name)) throw new IdpStorageException("No token " + name);
        if (!OtpModule.hash(deviceFingerprint).equals(module.get(name, OtpModule.DEVICE))) {
            throw new DeviceFingerprintException("Token is bound to other device data");
        }
        return new Token(module, name);
    }

    private void checkAccess() throws IdpException {
        IdpCore core = IdpCore.getInstance();
        if (!core.getPasswordManager().isLoggedIn()) throw new PasswordManagerException("Not logged in");
        if (core.getOtpConfiguration().getRootPolicy() == OtpConfiguration.TokenRootPolicy.FAIL
                && core.getRootDetector().getRootStatus() == RootDetector.Status.ROOTED) {
            throw new IdpException("Device is rooted");
        }
    }

    private static String provision(ProvisioningConfiguration config) throws IdpException {
        if ("http".equals(config.url.getProtocol())
                && !config.tlsConfiguration.isPermitted(TlsConfiguration.Permit.INSECURE_CONNECTIONS)) {
            throw new IdpNetworkException("Insecure connection not permitted");
        }
        String body;
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                    new BigInteger(1, config.keyModulus), new BigInteger(1, config.keyExponent)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            body = new JSONObject()
                    .put("protocol", config.protocol.name())
                    .put("keyId", config.keyId)
                    .put("registrationCode", Base64.getEncoder().encodeToString(rsa.doFinal(config.registrationCode.toByteArray())))
                    .toString();
        } catch (GeneralSecurityException | JSONException e) {
            throw new IdpException("Cannot build provisioning request", e);
        }
        try {
            HttpURLConnection con = (HttpURLConnection) config.url.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);
            con.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = con.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IdpNetworkException("Provisioning refused: HTTP " + status);
            }
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                return new JSONObject(buf.toString("UTF-8")).getString("secret");
            }
        } catch (UnknownHostException e) {
            throw new IdpNetworkException("Unknown host", e);
        } catch (IOException | JSONException e) {
            throw new IdpNetworkException("Provisioning failed: " + e.getMessage(), e);
        }
    }
}
