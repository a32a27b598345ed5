// Stand-in for the token SDK's parsed ASN.1 sequence (util.asn1.LoadedSequence), made by LazyAsn1Encodable.
package util.asn1;

public class LoadedSequence extends Primitive {
    public LoadedSequence(Object elements) {}
}
