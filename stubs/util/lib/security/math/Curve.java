// Stand-in for the token SDK's elliptic curve (util.lib.security.math.Curve), used by crypto5.CurveRegistry.
package util.lib.security.math;

import java.math.BigInteger;

public abstract class Curve {
    public static class PrimeField extends Curve {
        public PrimeField(BigInteger q, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {}
    }
}
