// Stand-in for the token SDK's incoming message interface (util.channel.Message), implemented by mail.message.BaseMessage2.
package util.channel;

import util.message.Message2;

public interface Message extends Message2 {
    String getMessageId();
    String getProviderId();
    String getMessageMIMEType();
    String getMessageType();
    void wipe();
}
