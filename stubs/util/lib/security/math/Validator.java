// Stand-in for the token SDK's curve point check (util.lib.security.math.Validator), called by crypto5.CurveRegistry.
package util.lib.security.math;

public class Validator {
    public static Object validate(Object point) { return point; }
}
