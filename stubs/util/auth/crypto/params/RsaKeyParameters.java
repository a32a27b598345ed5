// Stand-in for the token SDK's RSA key parameters (util.auth.crypto.params.RsaKeyParameters): the constructor its callers use.
package util.auth.crypto.params;

import java.math.BigInteger;

public class RsaKeyParameters {
    public RsaKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent) {}
}
