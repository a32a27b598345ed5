// Stand-in for the token SDK's QR payload decoder (util.decode.Decoder), implemented by util.auth.session4.AuthDecoder.
package util.decode;

import util.error2.CodedException;

public interface Decoder {
    DecodeResult decode(String rawData) throws CodedException;
}
