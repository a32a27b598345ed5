package util.norm;

import util.linalg.Mat5d;
import util.linalg.Vec5d;
import util.numeric.NumericChecks;

/**
 * Static checks on double 5-vectors and 5x5 matrices. Every method reads fields directly, so a
 * null argument throws NullPointerException.
 */
public class DoubleBlock5Checks {

  /**
   * Returns true at the first of v0 to v4 that fails NumericChecks.isInvalidDouble, and false only
   * when all five pass.
   */
  public static boolean hasInvalidComponent( Vec5d v ) {
    if ( NumericChecks.isInvalidDouble( v.v0 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v1 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v2 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v3 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v4 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( Mat5d t ) {
    // Each row of five entries is reduced to a single double sum before testing. Finite entries
    // can still overflow: 1e308 + 1e308 is Infinity. Mixed infinities such as +Infinity and
    // -Infinity sum to NaN.
    if ( NumericChecks.isInvalidDouble( t.m00 + t.m01 + t.m02 + t.m03 + t.m04 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m10 + t.m11 + t.m12 + t.m13 + t.m14 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m20 + t.m21 + t.m22 + t.m23 + t.m24 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m30 + t.m31 + t.m32 + t.m33 + t.m34 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m40 + t.m41 + t.m42 + t.m43 + t.m44 ) ) return true;
    return false;
  }

  /**
   * Each pair of components must pass NumericChecks.equalsWithinDouble on its own. Evaluation
   * stops at the first failing index, so later components are not read.
   */
  public static boolean equalsWithinComponents( Vec5d u, Vec5d v, double epsilon ) {
    if ( NumericChecks.equalsWithinDouble( u.v0, v.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v1, v.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v2, v.v2, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v3, v.v3, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v4, v.v4, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all twenty-five entries one by one in row-major order and returns false on the first
   * mismatch. A matrix passes only if every entry is within epsilon.
   */
  public static boolean equalsWithinAll( Mat5d s, Mat5d t, double epsilon ) {
    if ( NumericChecks.equalsWithinDouble( s.m00, t.m00, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m01, t.m01, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m02, t.m02, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m03, t.m03, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m04, t.m04, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m10, t.m10, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m11, t.m11, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m12, t.m12, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m13, t.m13, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m14, t.m14, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m20, t.m20, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m21, t.m21, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m22, t.m22, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m23, t.m23, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m24, t.m24, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m30, t.m30, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m31, t.m31, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m32, t.m32, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m33, t.m33, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m34, t.m34, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m40, t.m40, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m41, t.m41, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m42, t.m42, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m43, t.m43, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m44, t.m44, epsilon ) == false ) return false;
    return true;
  }
}
