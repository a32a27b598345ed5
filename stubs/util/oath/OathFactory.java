// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.oath;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.Arrays;
import java.util.List;

import util.auth.AuthInput;
import util.core.IdpException;
import util.securecontainer.SecureContainer;
import util.softoath.OcraSettings;
import util.softoath.SoftOathSettings;
import util.softoath.Token;

/** Makes OTP and signature generators for a token. */
public class OathFactory {

    public SoftOathSettings createSettings() {
        return new SoftOathSettings();
    }

    public OcraSettings createOcraSettings() {
        return new OcraSettings();
    }

    public Otp createOtp(Token token, SoftOathSettings settings) {
        return new Otp(token, settings);
    }

    public Signature createSignature(Token token, OcraSettings settings) {
        return new Signature(token, settings);
    }

    private static Clock clock = Clock.systemUTC();

    /** The clock that TOTP and OCRA times are read from (the device clock; a test may pin it). */
    public static void setClock(Clock deviceClock) {
        clock = deviceClock;
    }

    static long now() {
        return clock.millis() / 1000;
    }

    static byte[] unlock(Token token, AuthInput input) throws IdpException {
        if (token == null) throw new IdpException("No token");
        return token.unlock(input);
    }

    private static SecureContainer container(String otp) {
        return new SecureContainer(otp.getBytes(StandardCharsets.UTF_8));
    }

    public static class Otp {
        private final Token token;
        private final SoftOathSettings settings;

        Otp(Token token, SoftOathSettings settings) {
            this.token = token;
            this.settings = settings;
        }

        public SecureContainer getTotp(AuthInput input) throws IdpException {
            byte[] key = unlock(token, input);
            try {
                return container(Oath.totp(key, now(), settings.getTotpTimestepSize(), settings.getTotpLength()));
            } finally {
                Arrays.fill(key, (byte) 0);
            }
        }

        /** OCRA with the settings' suite; the counter is 0, the time is now unless given. */
        public SecureContainer getOcraOtp(AuthInput input, SecureContainer question, SecureContainer passwordHash,
                                          SecureContainer session, Long timeSeconds) throws IdpException {
            byte[] key = unlock(token, input);
            try {
                return container(Oath.ocra(settings.getOcraSuite(), key, 0, question.toString(),
                        passwordHash == null ? null : passwordHash.toByteArray(),
                        session == null ? null : session.toString(), timeSeconds == null ? now() : timeSeconds));
            } catch (IllegalArgumentException e) {
                throw new IdpException("OCRA input rejected: " + e.getMessage(), e);
            } finally {
                Arrays.fill(key, (byte) 0);
            }
        }
    }

    public static class Signature {
        private final Token token;
        private final OcraSettings settings;

        Signature(Token token, OcraSettings settings) {
            this.token = token;
            this.settings = settings;
        }

        /** OCRA time signature over the messages (hex), joined in order into the question. */
        public SecureContainer getOcraTimeSignature(AuthInput input, List<SecureContainer> messages) throws IdpException {
            StringBuilder question = new StringBuilder();
            for (SecureContainer m : messages) question.append(m.toString());
            byte[] key = unlock(token, input);
            try {
                return container(Oath.ocra(settings.getSuite(), key, 0, question.toString(), null, null, now()));
            } catch (IllegalArgumentException e) {
                throw new IdpException("OCRA input rejected: " + e.getMessage(), e);
            } finally {
                Arrays.fill(key, (byte) 0);
            }
        }
    }
}
