/*
 * Lets an object hold a current heartbeat message as its session, which may be null.
 */
package util.control;

import androidx.annotation.Nullable;
import util.protocol.HeartbeatMessage;

public interface SessionAware {
    void setSession(@Nullable HeartbeatMessage heartbeatMessage);

    @Nullable
    HeartbeatMessage getSession();
}
