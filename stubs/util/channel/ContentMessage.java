// Stand-in for the token SDK's message-with-content interface (util.channel.ContentMessage), implemented by mail.message.MessageContent2.
package util.channel;

import util.data.ByteSequence;
import util.data.StringValue;

public interface ContentMessage {
    StringValue getContentStr();
    StringValue getContentStr(String charset);
    ByteSequence getContent();
    String getContentType();
}
