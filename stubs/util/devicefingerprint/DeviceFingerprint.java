// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.devicefingerprint;

/** Data that binds a token to this device/app. */
public class DeviceFingerprint {
    public enum Source { SOFT }

    private final byte[] data;
    private final Source source;

    public DeviceFingerprint(byte[] data, Source source) {
        this.data = data.clone();
        this.source = source;
    }

    public byte[] getData() {
        return data.clone();
    }
}
