// Stand-in for the token SDK's native session handle type (util.auth.channel.AuthHandle).
package util.auth.channel;

import com.sun.jna.Pointer;

public interface AuthHandle {
    Pointer getHandle();
}
