// Stand-in for the token SDK's approval answer (util.mail.message.Decision), held by MessageResponse.
package util.mail.message;

public class Decision {
}
