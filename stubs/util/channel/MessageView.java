// Stand-in for the token SDK's message attachment view (util.channel.MessageView), returned by mail.message.MailMessage.
package util.channel;

public interface MessageView extends util.api.MessageView {
}
