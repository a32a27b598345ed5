// Stand-in for the token SDK's authentication request message interface (util.protocol.VectorMath), implemented by mail.message.MspResponse.
package util.protocol;

import java.util.Map;

import util.data.ByteSequence;
import util.data.StringValue;
import util.oob.AuthBaseException;

public interface VectorMath {
    AuthResponseView createResponse(AuthResponseView.Request request, StringValue value, Map<String, String> meta) throws AuthBaseException;
    Map<String, String> getMeta();
    ByteSequence getMspFrame();
    StringValue getSubject();
    String getLocale();
}
