// Stand-in for the token SDK's ASN.1 element list (util.lib.security.asn1.ElementVector), filled by ThreeElementSequence.
package util.lib.security.asn1;

public class ElementVector {
    public ElementVector(int capacity) {}
    public void add(Object element) {}
}
