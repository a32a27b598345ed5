// Stand-in for the token SDK's message attachment (util.mail.message.MessageEnvelope), held by MailMessage.
package util.mail.message;

import util.channel.MessageView;

public interface MessageEnvelope extends MessageView {
}
