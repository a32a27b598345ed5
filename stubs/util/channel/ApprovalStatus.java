// Stand-in for the token SDK's approval answer interface (util.channel.ApprovalStatus), implemented by mail.message.MessageResponse.
package util.channel;

import java.util.Map;

import util.mail.message.Decision;

public interface ApprovalStatus extends util.approval.ApprovalStatus {
    Map<String, String> getMeta();
    Decision getResponse();
}
