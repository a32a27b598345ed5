// Stand-in for the token SDK's client-key source interface (util.device.id.KeySource), read by net.auth.RequestHandler.
package util.device.id;

import util.errors.AuthCallbackException;

public interface KeySource {
    byte[] getKey() throws AuthCallbackException;
}
