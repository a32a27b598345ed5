// Stand-in for the token SDK's encoded curve point (util.lib.security.ec.CurvePoint), made by crypto5.CurveRegistry.
package util.lib.security.ec;

import util.lib.security.math.Curve;

public class CurvePoint {
    public CurvePoint(Curve curve, byte[] encoding) {}
    public Object point() { return null; }
}
