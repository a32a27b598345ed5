// Stand-in for the token SDK's lazy curve-parameter holder (util.lib.security.ec.ParametersHolder), extended in crypto5.CurveRegistry.
package util.lib.security.ec;

public abstract class ParametersHolder {
    protected abstract CurveParameters createParameters();
    public CurveParameters getParameters() { return null; }
}
