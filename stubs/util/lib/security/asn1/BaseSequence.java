// Stand-in for the token SDK's ASN.1 sequence (util.lib.security.asn1.BaseSequence), read by ThreeElementSequence.
package util.lib.security.asn1;

public class BaseSequence extends Primitive {
    public static BaseSequence from(Object object) { return null; }
    public Object elementAt(int index) { return null; }
    public int size() { return 0; }
}
