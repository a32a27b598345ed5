// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.tls;

import java.util.Arrays;
import java.util.EnumSet;

/** What a connection of the SDK may accept. */
public class TlsConfiguration {
    public enum Permit { INSECURE_CONNECTIONS, HOSTNAME_MISMATCH, SELF_SIGNED_CERTIFICATES }

    private final EnumSet<Permit> permits = EnumSet.noneOf(Permit.class);

    public TlsConfiguration() {
    }

    public TlsConfiguration(Permit[] permits) {
        this.permits.addAll(Arrays.asList(permits));
    }

    public boolean isPermitted(Permit permit) {
        return permits.contains(permit);
    }
}
