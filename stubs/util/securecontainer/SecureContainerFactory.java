// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.securecontainer;

import java.nio.charset.StandardCharsets;

public class SecureContainerFactory {
    public SecureContainer fromString(String value) {
        return new SecureContainer(value.getBytes(StandardCharsets.UTF_8));
    }
}
