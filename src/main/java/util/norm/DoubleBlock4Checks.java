package util.norm;

import util.linalg.Mat4d;
import util.linalg.Quat4d;
import util.numeric.NumericChecks;

/**
 * Static checks on double 4-component quaternions and 4x4 matrices. Every method reads fields
 * directly, so a null argument throws NullPointerException.
 */
public class DoubleBlock4Checks {

  /**
   * Returns true as soon as any of the four components fails NumericChecks.isInvalidDouble. The
   * components are tested in order v0 to v3.
   */
  public static boolean hasInvalidComponent( Quat4d q ) {
    if ( NumericChecks.isInvalidDouble( q.v0 ) ) return true;
    if ( NumericChecks.isInvalidDouble( q.v1 ) ) return true;
    if ( NumericChecks.isInvalidDouble( q.v2 ) ) return true;
    if ( NumericChecks.isInvalidDouble( q.v3 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( Mat4d t ) {
    // Each row is tested as one double sum, not component by component. The sum can overflow even
    // when every entry is finite: 1e308 + 1e308 gives Infinity. Opposite infinities in one row sum
    // to NaN.
    if ( NumericChecks.isInvalidDouble( t.m00 + t.m01 + t.m02 + t.m03 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m10 + t.m11 + t.m12 + t.m13 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m20 + t.m21 + t.m22 + t.m23 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m30 + t.m31 + t.m32 + t.m33 ) ) return true;
    return false;
  }

  /**
   * Component-wise comparison that stops at the first pair outside epsilon. The meaning of epsilon
   * is left to NumericChecks.equalsWithinDouble.
   */
  public static boolean equalsWithinComponents( Quat4d p, Quat4d q, double epsilon ) {
    if ( NumericChecks.equalsWithinDouble( p.v0, q.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( p.v1, q.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( p.v2, q.v2, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( p.v3, q.v3, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all sixteen entries in row-major order and returns false at the first mismatch. There
   * is no combined norm, so each entry must pass on its own.
   */
  public static boolean equalsWithinAll( Mat4d s, Mat4d t, double epsilon ) {
    if ( NumericChecks.equalsWithinDouble( s.m00, t.m00, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m01, t.m01, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m02, t.m02, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m03, t.m03, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m10, t.m10, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m11, t.m11, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m12, t.m12, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m13, t.m13, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m20, t.m20, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m21, t.m21, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m22, t.m22, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m23, t.m23, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m30, t.m30, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m31, t.m31, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m32, t.m32, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m33, t.m33, epsilon ) == false ) return false;
    return true;
  }
}
