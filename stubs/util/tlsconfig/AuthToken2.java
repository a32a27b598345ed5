// Stand-in for the token SDK's token settings (util.tlsconfig.AuthToken2): the TLS options its caller names.
package util.tlsconfig;

public class AuthToken2 {
    public enum Option { INSECURE_CONNECTIONS, HOSTNAME_MISMATCH, SELF_SIGNED_CERTIFICATES }
}
