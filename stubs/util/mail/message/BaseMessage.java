// Stand-in for the token SDK's outgoing message base (util.mail.message.BaseMessage), extended by ErrorResponse, MailMessage2, MessageContent and MessageResponse.
package util.mail.message;

import java.io.UnsupportedEncodingException;

public abstract class BaseMessage {
    protected String providerId;

    public void setMessageId(String messageId) {}
    public abstract String getMessageMIMEType();
    public abstract String getMessageType() throws UnsupportedEncodingException;
    public abstract void wipe();
}
