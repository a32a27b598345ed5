// Stand-in for the token SDK's curve domain parameters (util.lib.security.ec.CurveParameters), made by crypto5.CurveRegistry.
package util.lib.security.ec;

import java.math.BigInteger;

import util.lib.security.math.Curve;

public class CurveParameters {
    public CurveParameters(Curve curve, CurvePoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {}
}
