// Stand-in for the token SDK's request serializer interface (util.strdecode.Serializer), implemented by the net.codec codecs.
package util.strdecode;

import util.message.Request2;
import util.oob.AuthBaseException;

public interface Serializer extends Handler2 {
    byte[] serialize(Request2 request) throws AuthBaseException;
}
