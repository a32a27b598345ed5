// Stand-in for the token SDK's ASN.1 object base (util.lib.security.asn1.EncodableObject), extended by ThreeElementSequence.
package util.lib.security.asn1;

public abstract class EncodableObject {
    public abstract Primitive toPrimitive();
}
