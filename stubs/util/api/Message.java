// Stand-in for the token SDK's mail message interface (util.api.Message), implemented by mail.message.MailMessage2.
package util.api;

import java.util.Date;
import java.util.Map;

import util.channel.ResponseMessage;
import util.data.ByteSequence;
import util.data.StringValue;

public interface Message extends ResponseMessage {
    StringValue getContentStr();
    StringValue getContentStr(String charset);
    MessageView[] getAttachments();
    ByteSequence getContent();
    String getContentType();
    Date getCreateTime();
    String getFrom();
    String getLocale();
    Map<String, String> getMeta();
    String getReplyTo();
    StringValue getSubject();
    String getThreadId();
    String getTo();
}
