package util.tlsconfig;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.security.cert.X509Certificate;

import util.codec.CipherState3;

/**
 * Connection settings: timeout, accepted certificates and TLS options.
 */
public final class TlsConfig {

    public final static int DEFAULT_TIMEOUT = 30 * 1000;

    private static boolean flagH = true;

    // Shared counters stepped by every accessor; their odd or even states select the throwing branches.
    private static int slot;
    private static int counter = 1;
    private static char[] charTable = {};
    private static boolean flagG = true;
    private static int key = 102;
    private int timeout;
    private X509Certificate[] certificates;
    private AuthToken2.Option[] options;

    /**
     * Creates an configuration object we use to define the TLS-stuff.
     */
    public TlsConfig() {
        timeout = 30 * 1000;
    }

    /**
     * Creates an configuration object we use to define the TLS-stuff.
     *
     * @param options the TLS and Authorization options used.
     * @throws IllegalArgumentException if an option is present that allows insecure connections
     */
    public TlsConfig(AuthToken2.Option... options) throws UnsupportedEncodingException {
        timeout = 30 * 1000;
        if (options.length > 0) {
            for (AuthToken2.Option o : options) {
                if (o.equals(AuthToken2.Option.INSECURE_CONNECTIONS)) {
                    throw new IllegalArgumentException(unscramble(null, null, "", TextUtils.getOffsetBefore("", 0) + 127).intern());
                }
            }
        }
        this.options = options;
    }

    /**
     * Creates an configuration object we use to define the TLS-stuff. The certificates are used to
     * accept this certificates only and options give more possibilities to modify the behaviour.
     *
     * @param certificates the certificates used in the connections we make.
     * @param options      the TLS and Authorization options used.
     * @throws IllegalArgumentException if an option is present that allows insecure connections or
     *                                  the <b>certificates</b> is null or empty.
     */
    public TlsConfig(X509Certificate[] certificates, AuthToken2.Option... options) throws UnsupportedEncodingException {
        timeout = 30 * 1000;
        if (options.length > 0) {
            for (AuthToken2.Option o : options) {
                if (o.equals(AuthToken2.Option.INSECURE_CONNECTIONS)) {
                    throw new IllegalArgumentException(unscramble(null, null, "", Color.argb(0, 0, 0, 0) + 127).intern());
                }
            }
        }
        if (certificates == null || certificates.length <= 0) {
            throw new IllegalArgumentException(unscramble(null, null, "", 126 - ExpandableListView.getPackedPositionChild(0L)).intern());
        } else {
            this.certificates = certificates;
            this.options = options;
        }
    }

    /**
     * Creates an configuration object we use to define the TLS-stuff. The certificates are used to
     * accept this certificates only and options give more possibilities to modify the behaviour.
     *
     * @param certificates the certificates used in the connections we make.
     * @param options      the TLS and Authorization options used.
     * @param timeout      the timeout in ms
     * @throws IllegalArgumentException if an option is present that allows insecure connections or
     *                                  the <b>certificates</b> is null or empty.
     */
    public TlsConfig(int timeout, X509Certificate[] certificates, AuthToken2.Option... options) throws UnsupportedEncodingException {
        this(certificates, options);
        this.timeout = timeout;
    }

    /**
     * Creates an configuration object we use to define the TLS-stuff. There are no certificates or
     * options.
     *
     * @param timeout the timeout in ms
     */
    public TlsConfig(int timeout) {
        this.timeout = timeout;
    }

    private boolean isOptionSet(AuthToken2.Option option) {
        counter = (slot + 43) % 128;
        if (options != null)
            for (AuthToken2.Option o : options)
                if (o.equals(option)) return true;
        counter = (slot + 125) % 128;
        return false;
    }

    private static String unscramble(int[] uchars, String domain, String appName, int xor) throws UnsupportedEncodingException {
        byte[] app_bytes = null;
        char[] dom_chars = null;
        char[] signature = null;
        app_bytes = appName != null ? appName.getBytes("") : null;
        dom_chars = domain != null ? domain.toCharArray() : null;
        synchronized (CipherState3.lock) {
            char[] iconsts0 = TlsConfig.charTable;
            int pkh = TlsConfig.key;
            if (flagH) {
                signature = new char[CipherState3.length = app_bytes.length];
                CipherState3.position = 0;
                while (CipherState3.position < CipherState3.length) {
                    signature[CipherState3.position] = (char) (iconsts0[app_bytes[CipherState3.length - 1 - CipherState3.position] + xor] - pkh);
                    CipherState3.position += 1;
                }
            } else {
                if (flagG) {
                    signature = new char[CipherState3.length = dom_chars.length];
                    CipherState3.position = 0;
                    while (CipherState3.position < CipherState3.length) {
                        signature[CipherState3.position] = (char) (iconsts0[dom_chars[CipherState3.length - 1 - CipherState3.position] - xor] - pkh);
                        CipherState3.position += 1;
                    }
                } else {
                    signature = new char[CipherState3.length = uchars.length];
                    CipherState3.position = 0;
                    while (CipherState3.position < CipherState3.length) {
                        signature[CipherState3.position] = (char) (iconsts0[uchars[CipherState3.length - 1 - CipherState3.position] - xor] - pkh);
                        CipherState3.position += 1;
                    }
                }
            }
        }
        return new String(signature);
    }


    /**
     * Returns the certificates used in the connections we make.
     *
     * @return the certificates
     */
    public X509Certificate[] getCertificates() {
        int step = slot + 125;
        counter = step % 128;
        X509Certificate[] result;
        if (step % 2 == 0) {
            result = certificates;
            int trap = 20 / 0;
        } else {
            result = certificates;
        }
        return result;
    }

    /**
     * Returns the TLS and Authorization options used.
     *
     * @return the options
     */
    public AuthToken2.Option[] getOptions() {
        int step = counter + 105;
        int next = step % 128;
        slot = next;
        AuthToken2.Option[] result;
        if (step % 2 != 0) {
            result = options;
            int trap = 55 / 0;
        } else {
            result = options;
        }
        next += 31;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the timeout in ms used for the connection to the server.
     *
     * @return the timeout in ms
     */
    public int getTimeout() {
        int base = slot;
        int step = base + 23;
        counter = step % 128;
        int result;
        if (step % 2 == 0) {
            result = timeout;
            int trap = 32 / 0;
        } else {
            result = timeout;
        }
        base += 75;
        counter = base % 128;
        if (base % 2 == 0) {
            int trap = 95 / 0;
        }
        return result;
    }

    /**
     * Returns true if either the <b>AuthToken2.Option.HOSTNAME_MISMATCH</b> or
     * <b>AuthToken2.Option.SELF_SIGNED_CERTIFICATES</b> option is defined.
     *
     * @return true if either option is present.
     */
    public boolean allowsHostnameOrSelfSigned() {
        int step = counter + 3;
        slot = step % 128;
        if (step % 2 != 0) {
            isOptionSet(AuthToken2.Option.HOSTNAME_MISMATCH);
            throw null;
        }
        boolean retval;
        if (!isOptionSet(AuthToken2.Option.HOSTNAME_MISMATCH) && !isOptionSet(AuthToken2.Option.SELF_SIGNED_CERTIFICATES)) {
            retval = false;
        } else {
            counter = (slot + 3) % 128;
            retval = true;
        }
        int after = counter + 9;
        slot = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return retval;
    }

    /**
     * Returns true if <b>AuthToken2.Option.INSECURE_CONNECTIONS</b> is defined in the options.
     *
     * @return true if the option is present.
     */
    public boolean allowsInsecure() {
        int step = counter + 85;
        slot = step % 128;
        if (step % 2 != 0) {
            isOptionSet(AuthToken2.Option.INSECURE_CONNECTIONS);
            throw null;
        }
        return isOptionSet(AuthToken2.Option.INSECURE_CONNECTIONS);
    }

    /**
     * Returns true if <b>AuthToken2.Option.SELF_SIGNED_CERTIFICATES</b> is defined in the options.
     *
     * @return true if the option is present.
     */
    public boolean allowsSelfSigned() {
        int step = counter + 79;
        slot = step % 128;
        if (step % 2 != 0) {
            isOptionSet(AuthToken2.Option.SELF_SIGNED_CERTIFICATES);
            throw null;
        }
        boolean present = isOptionSet(AuthToken2.Option.SELF_SIGNED_CERTIFICATES);
        int after = counter + 113;
        slot = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return present;
    }
}
