// Stand-in for the token SDK's content message interface (util.contract.ContentProvider), implemented by mail.message.MessageContent.
package util.contract;

import util.data.ByteSequence;
import util.data.StringValue;

public interface ContentProvider {
    StringValue getContentStr();
    StringValue getContentStr(String key);
    ByteSequence getContent();
    String getContentType();
}
