// Stand-in for the token SDK's approval request message interface (util.approval.MessageSource), implemented by mail.message.SecureMessage.
package util.approval;

import java.util.Map;

import util.data.ByteSequence;
import util.data.StringValue;
import util.mail.message.Decision;

public interface MessageSource {
    StringValue getContentStr();
    StringValue getContentStr(String secret);
    ApprovalStatus createResponse(Decision decision, Map<String, String> meta);
    ByteSequence getContent();
    String getContentType();
    String getLocale();
    Map<String, String> getMeta();
    StringValue getSubject();
}
