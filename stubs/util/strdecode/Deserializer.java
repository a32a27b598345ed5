// Stand-in for the token SDK's message deserializer interface (util.strdecode.Deserializer), implemented by the net.codec codecs.
package util.strdecode;

import util.message.Message2;
import util.oob.AuthBaseException;

public interface Deserializer extends Handler2 {
    Message2 deserialize(String type, byte[] data) throws AuthBaseException;
}
