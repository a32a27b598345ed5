// Stand-in for the token SDK's token listener base (util.feature.AuthListener), named by the authentication state holder
// and extended by the secure token: its features and the members their callers use.
package util.feature;

import java.util.Arrays;

public class AuthListener {
    private final Feature[] features;

    public AuthListener(byte[] data, Feature... features) { this.features = features; }

    public boolean isActive(Feature feature) { return features != null && Arrays.asList(features).contains(feature); }
    public Object getCustomData() { return null; }

    public enum Feature { SERVICE, SOFT, HARDWARE_KEY }
}
