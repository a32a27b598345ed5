// Stand-in for the token SDK's mail message interface (util.channel.ContinuationResumer), implemented by mail.message.MailMessage.
package util.channel;

import java.util.Date;
import java.util.Map;

import util.data.ByteSequence;
import util.data.StringValue;

public interface ContinuationResumer extends ContentMessage {
    ResponseMessage createResponse(String from, Date createTime, StringValue subject, String locale, String contentType,
                                   ByteSequence content, MessageView[] attachments, Map<String, String> meta);
    MessageView[] getAttachments();
    Date getCreateTime();
    String getFrom();
    String getLocale();
    Map<String, String> getMeta();
    String getReplyTo();
    StringValue getSubject();
    String getThreadId();
    String getTo();
}
