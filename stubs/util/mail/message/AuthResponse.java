// Stand-in for the token SDK's authentication answer message (util.mail.message.AuthResponse), made by MspResponse.
package util.mail.message;

import java.util.Map;

import util.data.StringValue;
import util.protocol.AuthResponseView;

public class AuthResponse extends BaseMessage implements AuthResponseView {
    public AuthResponse(AuthResponseView.Request request, StringValue value, Map<String, String> meta) {}

    @Override public String getMessageMIMEType() { return null; }
    @Override public String getMessageType() { return null; }
    @Override public void wipe() {}
}
