// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.tokensettings;

import util.devicefingerprint.DeviceFingerprint;

public class ProvisioningSettings {
    private final boolean secureNetworking;
    private final DeviceFingerprint deviceFingerprint;

    public ProvisioningSettings(boolean secureNetworking, DeviceFingerprint deviceFingerprint) {
        this.secureNetworking = secureNetworking;
        this.deviceFingerprint = deviceFingerprint;
    }

    public DeviceFingerprint getDeviceFingerprint() {
        return deviceFingerprint;
    }
}
