// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.devicefingerprint;

import util.core.IdpException;

public class DeviceFingerprintException extends IdpException {
    public DeviceFingerprintException(String message) {
        super(message);
    }
}
