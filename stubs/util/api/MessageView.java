// Stand-in for the token SDK's message attachment (util.api.MessageView), held by mail.message.MailMessage2.
package util.api;

public interface MessageView {
    void wipe();
}
