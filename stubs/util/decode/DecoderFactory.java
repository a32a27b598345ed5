// Stand-in for the token SDK's decoder factory (util.decode.DecoderFactory), implemented by util.auth.session4.AuthDecoderFactory.
package util.decode;

public interface DecoderFactory {
    Decoder createEmvMpmDecoder();
}
