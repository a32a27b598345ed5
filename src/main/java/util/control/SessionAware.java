package util.control;

import util.annotation.Nullable2;
import util.protocol.HeartbeatMessage;

public interface SessionAware {
    void setSession(@Nullable2 HeartbeatMessage heartbeatMessage);

    @Nullable2
    HeartbeatMessage getSession();
}
