/*
 * Static checks on EJML 6-element vectors and 6x6 matrices of doubles. Two methods look for values
 * that are not finite: one tests each vector component, the other tests each matrix row sum. The
 * other two compare two vectors or two matrices entry by entry within an epsilon, using
 * UtilEjml.isIdentical. Each method reads only its arguments and returns at the first component,
 * row or entry that settles the result. The sum test is stricter than a per-entry test, because it
 * also rejects rows of finite values whose total overflows.
 */
package util.norm;

import org.ejml.data.DMatrix6x6;
import org.ejml.data.DMatrix6;
import org.ejml.UtilEjml;

public class DoubleBlock6Checks {

  public static boolean hasInvalidComponent( DMatrix6 v ) {
    // Tests the six components from a1 to a6 and returns true at the first NaN or infinite one. A
    // null vector throws NullPointerException here.
    if ( UtilEjml.isUncountable( v.a1 ) ) return true;
    if ( UtilEjml.isUncountable( v.a2 ) ) return true;
    if ( UtilEjml.isUncountable( v.a3 ) ) return true;
    if ( UtilEjml.isUncountable( v.a4 ) ) return true;
    if ( UtilEjml.isUncountable( v.a5 ) ) return true;
    if ( UtilEjml.isUncountable( v.a6 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( DMatrix6x6 t ) {
    // An infinite or NaN entry can never be cancelled by finite ones, so a finite row sum proves
    // the whole row is finite. The reverse does not hold: a row of six entries at 5e307 adds up
    // past Double.MAX_VALUE to +Infinity, so true is returned.
    if ( UtilEjml.isUncountable( t.a11 + t.a12 + t.a13 + t.a14 + t.a15 + t.a16 ) ) return true;
    if ( UtilEjml.isUncountable( t.a21 + t.a22 + t.a23 + t.a24 + t.a25 + t.a26 ) ) return true;
    if ( UtilEjml.isUncountable( t.a31 + t.a32 + t.a33 + t.a34 + t.a35 + t.a36 ) ) return true;
    if ( UtilEjml.isUncountable( t.a41 + t.a42 + t.a43 + t.a44 + t.a45 + t.a46 ) ) return true;
    if ( UtilEjml.isUncountable( t.a51 + t.a52 + t.a53 + t.a54 + t.a55 + t.a56 ) ) return true;
    if ( UtilEjml.isUncountable( t.a61 + t.a62 + t.a63 + t.a64 + t.a65 + t.a66 ) ) return true;
    // Reached only when all six row sums are finite, which means every one of the 36 entries is
    // finite as well.
    return false;
  }

  public static boolean equalsWithinComponents( DMatrix6 u, DMatrix6 v, double epsilon ) {
    // Each pair of components goes through UtilEjml.isIdentical with the same epsilon. The first
    // failure returns false and skips the rest.
    if ( UtilEjml.isIdentical( u.a1, v.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a2, v.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a3, v.a3, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a4, v.a4, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a5, v.a5, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a6, v.a6, epsilon ) == false ) return false;
    return true;
  }

  public static boolean equalsWithinAll( DMatrix6x6 s, DMatrix6x6 t, double epsilon ) {
    // Walks all 36 entries in row-major order, a11 through a66, and exits at the first pair
    // outside the tolerance.
    if ( UtilEjml.isIdentical( s.a11, t.a11, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a12, t.a12, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a13, t.a13, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a14, t.a14, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a15, t.a15, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a16, t.a16, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a21, t.a21, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a22, t.a22, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a23, t.a23, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a24, t.a24, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a25, t.a25, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a26, t.a26, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a31, t.a31, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a32, t.a32, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a33, t.a33, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a34, t.a34, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a35, t.a35, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a36, t.a36, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a41, t.a41, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a42, t.a42, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a43, t.a43, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a44, t.a44, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a45, t.a45, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a46, t.a46, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a51, t.a51, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a52, t.a52, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a53, t.a53, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a54, t.a54, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a55, t.a55, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a56, t.a56, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a61, t.a61, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a62, t.a62, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a63, t.a63, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a64, t.a64, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a65, t.a65, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a66, t.a66, epsilon ) == false ) return false;
    // True only after every entry pair has passed.
    return true;
  }
}
