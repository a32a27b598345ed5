// Stand-in for the token SDK's request-with-content interface (util.message.ContentProvider), read by net.codec.ContentCodec.
package util.message;

import util.data.ByteSequence;

public interface ContentProvider {
    ByteSequence getContent();
}
