package util.norm;

import util.linalg.Mat3f;
import util.linalg.Vec3f;
import util.numeric.NumericChecks;

/**
 * Static checks on float 3-vectors and 3x3 matrices. Every method reads fields directly, so a null
 * argument throws NullPointerException.
 */
public class FloatBlock3Checks {

  public static boolean hasInvalidComponent( Vec3f v ) {
    if ( NumericChecks.isInvalidFloat( v.v0 ) ) return true;
    if ( NumericChecks.isInvalidFloat( v.v1 ) ) return true;
    if ( NumericChecks.isInvalidFloat( v.v2 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( Mat3f m ) {
    // Each row sum is computed in float arithmetic. Large finite entries can overflow: 3e38f +
    // 3e38f is Infinity. +Infinity and -Infinity in the same row give NaN.
    if ( NumericChecks.isInvalidFloat( m.m00 + m.m01 + m.m02 ) ) return true;
    if ( NumericChecks.isInvalidFloat( m.m10 + m.m11 + m.m12 ) ) return true;
    if ( NumericChecks.isInvalidFloat( m.m20 + m.m21 + m.m22 ) ) return true;
    return false;
  }

  /**
   * Returns false at the first of the three components outside epsilon, tested in order v0 to v2.
   */
  public static boolean equalsWithinComponents( Vec3f u, Vec3f v, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( u.v0, v.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v1, v.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v2, v.v2, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all nine entries in row-major order and stops at the first one outside epsilon.
   */
  public static boolean equalsWithinAll( Mat3f a, Mat3f b, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( a.m00, b.m00, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m01, b.m01, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m02, b.m02, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m10, b.m10, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m11, b.m11, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m12, b.m12, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m20, b.m20, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m21, b.m21, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.m22, b.m22, epsilon ) == false ) return false;
    return true;
  }

}
