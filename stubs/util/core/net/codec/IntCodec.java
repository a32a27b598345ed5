// Stand-in for the token SDK's registered codec (util.core.net.codec.IntCodec); only built and registered here.
package util.core.net.codec;

import util.strdecode.Handler2;

public class IntCodec implements Handler2 {
}
