/*
 * Static tests on EJML 5-element vectors and 5x5 matrices of doubles. One method reports NaN or
 * infinite components of a vector, and another reports a matrix row whose sum is NaN or infinite.
 * Two more compare a pair of vectors or a pair of matrices entry by entry, using
 * UtilEjml.isIdentical with a caller-supplied epsilon. None of the methods keeps state or changes
 * its arguments, so they can be called in any order.
 */
package util.norm;

import org.ejml.data.DMatrix5x5;
import org.ejml.data.DMatrix5;
import org.ejml.UtilEjml;

public class DoubleBlock5Checks {

  public static boolean hasInvalidComponent( DMatrix5 v ) {
    // Checks a1 to a5 in turn and stops at the first NaN or infinite value.
    if ( UtilEjml.isUncountable( v.a1 ) ) return true;
    if ( UtilEjml.isUncountable( v.a2 ) ) return true;
    if ( UtilEjml.isUncountable( v.a3 ) ) return true;
    if ( UtilEjml.isUncountable( v.a4 ) ) return true;
    if ( UtilEjml.isUncountable( v.a5 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( DMatrix5x5 t ) {
    // Summing before the test lets one check per row cover two cases. +Infinity plus -Infinity in
    // row 1 gives NaN. Five entries of 1e308 are each finite but overflow to +Infinity. Either way
    // the method returns true without reading the later rows.
    if ( UtilEjml.isUncountable( t.a11 + t.a12 + t.a13 + t.a14 + t.a15 ) ) return true;
    if ( UtilEjml.isUncountable( t.a21 + t.a22 + t.a23 + t.a24 + t.a25 ) ) return true;
    if ( UtilEjml.isUncountable( t.a31 + t.a32 + t.a33 + t.a34 + t.a35 ) ) return true;
    if ( UtilEjml.isUncountable( t.a41 + t.a42 + t.a43 + t.a44 + t.a45 ) ) return true;
    if ( UtilEjml.isUncountable( t.a51 + t.a52 + t.a53 + t.a54 + t.a55 ) ) return true;
    return false;
  }

  public static boolean equalsWithinComponents( DMatrix5 u, DMatrix5 v, double epsilon ) {
    // Reports false as soon as any pair of components fails the tolerance test, so true means all
    // five pairs passed.
    if ( UtilEjml.isIdentical( u.a1, v.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a2, v.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a3, v.a3, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a4, v.a4, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a5, v.a5, epsilon ) == false ) return false;
    return true;
  }

  public static boolean equalsWithinAll( DMatrix5x5 s, DMatrix5x5 t, double epsilon ) {
    // Compares the 25 entries in row-major order, a11 through a55. The tests are independent, so
    // reordering these lines would change only how early a mismatch is found, not the result.
    if ( UtilEjml.isIdentical( s.a11, t.a11, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a12, t.a12, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a13, t.a13, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a14, t.a14, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a15, t.a15, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a21, t.a21, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a22, t.a22, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a23, t.a23, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a24, t.a24, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a25, t.a25, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a31, t.a31, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a32, t.a32, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a33, t.a33, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a34, t.a34, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a35, t.a35, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a41, t.a41, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a42, t.a42, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a43, t.a43, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a44, t.a44, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a45, t.a45, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a51, t.a51, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a52, t.a52, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a53, t.a53, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a54, t.a54, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a55, t.a55, epsilon ) == false ) return false;
    return true;
  }
}
