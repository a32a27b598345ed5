// Stand-in for the token SDK's ASN.1 stream parser (util.asn1.StreamParser), read by LazyAsn1Encodable.
package util.asn1;

import java.io.IOException;

public class StreamParser {
    public Object readElements() throws IOException { return null; }
}
