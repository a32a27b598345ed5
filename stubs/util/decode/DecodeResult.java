// Stand-in for the token SDK's decoded payload type (util.decode.DecodeResult), returned by util.decode.Decoder; no member of it is called here.
package util.decode;

public interface DecodeResult {
}
