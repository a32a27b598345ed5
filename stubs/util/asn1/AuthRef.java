// Stand-in for the token SDK's ASN.1 object identifier (util.asn1.AuthRef), named by ThreeElementSequence and CurveRegistry.
package util.asn1;

public class AuthRef {
}
