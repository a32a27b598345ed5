// Stand-in for the token SDK's ASN.1 sequence over a list (util.lib.security.asn1.VectorSequence), made by ThreeElementSequence.
package util.lib.security.asn1;

public class VectorSequence extends Primitive {
    public VectorSequence(ElementVector vector) {}
}
