// Stand-in for the token SDK's ASN.1 primitive base (util.lib.security.asn1.Primitive), named by ThreeElementSequence.
package util.lib.security.asn1;

public class Primitive {
}
