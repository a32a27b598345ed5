package util.norm;

import util.linalg.Mat6d;
import util.linalg.Vec6d;
import util.numeric.NumericChecks;

/**
 * Static checks on double 6-vectors and 6x6 matrices. Every method reads fields directly, so a
 * null argument throws NullPointerException.
 */
public class DoubleBlock6Checks {

  /**
   * Returns true at the first of v0 to v5 that fails NumericChecks.isInvalidDouble. It returns
   * false only when all six components pass.
   */
  public static boolean hasInvalidComponent( Vec6d v ) {
    if ( NumericChecks.isInvalidDouble( v.v0 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v1 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v2 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v3 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v4 ) ) return true;
    if ( NumericChecks.isInvalidDouble( v.v5 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( Mat6d t ) {
    // Each row of six entries is added into one double and that sum is tested, not the entries.
    // The result can differ from a per-entry test. Two entries of 1e308 overflow to Infinity, and
    // +Infinity with -Infinity gives NaN. Because the additions run left to right, the order of
    // entries can decide whether an intermediate sum overflows.
    if ( NumericChecks.isInvalidDouble( t.m00 + t.m01 + t.m02 + t.m03 + t.m04 + t.m05 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m10 + t.m11 + t.m12 + t.m13 + t.m14 + t.m15 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m20 + t.m21 + t.m22 + t.m23 + t.m24 + t.m25 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m30 + t.m31 + t.m32 + t.m33 + t.m34 + t.m35 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m40 + t.m41 + t.m42 + t.m43 + t.m44 + t.m45 ) ) return true;
    if ( NumericChecks.isInvalidDouble( t.m50 + t.m51 + t.m52 + t.m53 + t.m54 + t.m55 ) ) return true;
    return false;
  }

  /**
   * Tests the six pairs in index order with NumericChecks.equalsWithinDouble and stops at the
   * first pair outside epsilon. The same epsilon applies to every component.
   */
  public static boolean equalsWithinComponents( Vec6d u, Vec6d v, double epsilon ) {
    if ( NumericChecks.equalsWithinDouble( u.v0, v.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v1, v.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v2, v.v2, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v3, v.v3, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v4, v.v4, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( u.v5, v.v5, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all thirty-six entries in row-major order, from m00 to m55, and returns false at the
   * first mismatch. Each entry is held to the same epsilon. Small differences across many entries
   * do not add up, because only single entries are judged.
   */
  public static boolean equalsWithinAll( Mat6d s, Mat6d t, double epsilon ) {
    if ( NumericChecks.equalsWithinDouble( s.m00, t.m00, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m01, t.m01, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m02, t.m02, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m03, t.m03, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m04, t.m04, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m05, t.m05, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m10, t.m10, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m11, t.m11, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m12, t.m12, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m13, t.m13, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m14, t.m14, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m15, t.m15, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m20, t.m20, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m21, t.m21, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m22, t.m22, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m23, t.m23, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m24, t.m24, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m25, t.m25, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m30, t.m30, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m31, t.m31, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m32, t.m32, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m33, t.m33, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m34, t.m34, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m35, t.m35, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m40, t.m40, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m41, t.m41, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m42, t.m42, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m43, t.m43, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m44, t.m44, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m45, t.m45, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m50, t.m50, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m51, t.m51, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m52, t.m52, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m53, t.m53, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m54, t.m54, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinDouble( s.m55, t.m55, epsilon ) == false ) return false;
    return true;
  }
}
