// Stand-in for the token SDK's ASN.1 primitive base (util.asn1.Primitive), named by LazyAsn1Encodable.
package util.asn1;

public class Primitive {
}
