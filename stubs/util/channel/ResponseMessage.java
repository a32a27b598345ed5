// Stand-in for the token SDK's reply message type (util.channel.ResponseMessage), returned by mail.message.MailMessage.
package util.channel;

public interface ResponseMessage {
}
