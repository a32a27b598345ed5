// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.securecontainer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Holds sensitive bytes (PINs, OTPs, challenges) until wiped. */
public class SecureContainer {
    private byte[] data;

    public SecureContainer(byte[] data) {
        this.data = data;
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public void wipe() {
        Arrays.fill(data, (byte) 0);
        data = new byte[0];
    }

    @Override
    public String toString() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
