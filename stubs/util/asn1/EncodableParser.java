// Stand-in for the token SDK's lazily parsed ASN.1 object (util.asn1.EncodableParser), implemented by LazyAsn1Encodable.
package util.asn1;

import java.io.IOException;

public interface EncodableParser {
    Primitive loadObject() throws IOException;
    Primitive toAsn1Object();
}
