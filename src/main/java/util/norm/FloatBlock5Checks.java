package util.norm;

import util.linalg.Mat5f;
import util.linalg.Vec5f;
import util.numeric.NumericChecks;

/**
 * Static checks on float 5-vectors and 5x5 matrices. Every method reads fields directly, so a null
 * argument throws NullPointerException.
 */
public class FloatBlock5Checks {

  /**
   * Returns true at the first of v0 to v4 that fails NumericChecks.isInvalidFloat.
   */
  public static boolean hasInvalidComponent( Vec5f v ) {
    if ( NumericChecks.isInvalidFloat( v.v0 ) ) return true;
    if ( NumericChecks.isInvalidFloat( v.v1 ) ) return true;
    if ( NumericChecks.isInvalidFloat( v.v2 ) ) return true;
    if ( NumericChecks.isInvalidFloat( v.v3 ) ) return true;
    if ( NumericChecks.isInvalidFloat( v.v4 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( Mat5f t ) {
    // Each row of five entries is summed in float and only the sum is tested. Finite entries can
    // still overflow: 3e38f + 3e38f is Infinity. Opposite infinities give NaN, and because
    // addition runs left to right, the order of entries affects intermediate overflow.
    if ( NumericChecks.isInvalidFloat( t.m00 + t.m01 + t.m02 + t.m03 + t.m04 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m10 + t.m11 + t.m12 + t.m13 + t.m14 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m20 + t.m21 + t.m22 + t.m23 + t.m24 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m30 + t.m31 + t.m32 + t.m33 + t.m34 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.m40 + t.m41 + t.m42 + t.m43 + t.m44 ) ) return true;
    return false;
  }

  /**
   * Tests each component pair with NumericChecks.equalsWithinFloat in index order. It stops at the
   * first pair outside epsilon.
   */
  public static boolean equalsWithinComponents( Vec5f u, Vec5f v, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( u.v0, v.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v1, v.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v2, v.v2, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v3, v.v3, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v4, v.v4, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all twenty-five entries in row-major order and returns false at the first mismatch.
   * Every entry must be within epsilon for the result to be true.
   */
  public static boolean equalsWithinAll( Mat5f s, Mat5f t, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( s.m00, t.m00, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m01, t.m01, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m02, t.m02, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m03, t.m03, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m04, t.m04, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m10, t.m10, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m11, t.m11, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m12, t.m12, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m13, t.m13, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m14, t.m14, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m20, t.m20, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m21, t.m21, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m22, t.m22, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m23, t.m23, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m24, t.m24, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m30, t.m30, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m31, t.m31, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m32, t.m32, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m33, t.m33, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m34, t.m34, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m40, t.m40, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m41, t.m41, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m42, t.m42, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m43, t.m43, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( s.m44, t.m44, epsilon ) == false ) return false;
    return true;
  }
}
