package util.norm;

import util.linalg.Mat4f;
import util.linalg.Quat4f;
import util.numeric.NumericChecks;

/**
 * Static checks on float quaternions and 4x4 matrices. Every method reads fields directly, so a
 * null argument throws NullPointerException.
 */
public class FloatBlock4Checks {

  /**
   * Returns true as soon as any of the four components fails NumericChecks.isInvalidFloat. It
   * returns false only when all four pass.
   */
  public static boolean hasInvalidComponent( Quat4f q ) {
    if ( NumericChecks.isInvalidFloat( q.v0 ) ) return true;
    if ( NumericChecks.isInvalidFloat( q.v1 ) ) return true;
    if ( NumericChecks.isInvalidFloat( q.v2 ) ) return true;
    if ( NumericChecks.isInvalidFloat( q.v3 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( Mat4f t ) {
    // Each row is tested as one float sum, not entry by entry. The float range is much smaller
    // than double, so finite rows overflow sooner: 3e38f + 3e38f is Infinity. Opposite infinities
    // in a row give NaN.
    if ( NumericChecks.isInvalidFloat( t.m00 + t.m01 + t.m02 + t.m03 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m10 + t.m11 + t.m12 + t.m13 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m20 + t.m21 + t.m22 + t.m23 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m30 + t.m31 + t.m32 + t.m33 ) ) return true;
    return false;
  }

  /**
   * Compares the quaternions component by component, not as rotations. A quaternion and its
   * negation therefore compare unequal unless every component lies within epsilon of its
   * counterpart.
   */
  public static boolean equalsWithinComponents( Quat4f p, Quat4f q, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( p.v0, q.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( p.v1, q.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( p.v2, q.v2, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( p.v3, q.v3, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all sixteen entries in row-major order and returns false at the first mismatch.
   */
  public static boolean equalsWithinAll( Mat4f s, Mat4f t, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( s.m00, t.m00, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m01, t.m01, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m02, t.m02, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m03, t.m03, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m10, t.m10, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m11, t.m11, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m12, t.m12, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m13, t.m13, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m20, t.m20, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m21, t.m21, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m22, t.m22, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m23, t.m23, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m30, t.m30, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m31, t.m31, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m32, t.m32, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m33, t.m33, epsilon ) == false ) return false;
    return true;
  }
}
