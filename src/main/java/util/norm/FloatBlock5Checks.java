/*
 * Float-precision checks on EJML 5-element vectors and 5x5 matrices. Two tests report values that
 * are not finite: one checks each vector component, the other each matrix row sum. Two comparisons
 * test a pair of vectors or a pair of matrices entry by entry with UtilEjml.isIdentical and a
 * float epsilon. None of the methods keeps state or writes to its arguments. Each exits at the
 * first component, row or entry that fixes the result.
 */
package util.norm;

import org.ejml.data.FMatrix5x5;
import org.ejml.data.FMatrix5;
import org.ejml.UtilEjml;

public class FloatBlock5Checks {

  public static boolean hasInvalidComponent( FMatrix5 v ) {
    // Checks a1 through a5 in order and returns true at the first NaN or infinite component.
    if ( UtilEjml.isUncountable( v.a1 ) ) return true;
    if ( UtilEjml.isUncountable( v.a2 ) ) return true;
    if ( UtilEjml.isUncountable( v.a3 ) ) return true;
    if ( UtilEjml.isUncountable( v.a4 ) ) return true;
    if ( UtilEjml.isUncountable( v.a5 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( FMatrix5x5 t ) {
    // One test per row suffices for entries that are not finite, since NaN or infinity always
    // spreads through the float sum. The sum also overflows on finite rows: five entries of 1e38
    // give Infinity, and the method returns true. A row holding both +Infinity and -Infinity sums
    // to NaN and is rejected as well.
    if ( UtilEjml.isUncountable( t.a11 + t.a12 + t.a13 + t.a14 + t.a15 ) ) return true;
    if ( UtilEjml.isUncountable( t.a21 + t.a22 + t.a23 + t.a24 + t.a25 ) ) return true;
    if ( UtilEjml.isUncountable( t.a31 + t.a32 + t.a33 + t.a34 + t.a35 ) ) return true;
    if ( UtilEjml.isUncountable( t.a41 + t.a42 + t.a43 + t.a44 + t.a45 ) ) return true;
    if ( UtilEjml.isUncountable( t.a51 + t.a52 + t.a53 + t.a54 + t.a55 ) ) return true;
    // Reached only when all five row sums are finite, which implies all 25 entries are finite.
    return false;
  }

  public static boolean equalsWithinComponents( FMatrix5 u, FMatrix5 v, float epsilon ) {
    // Reports false as soon as a pair of components falls outside epsilon under
    // UtilEjml.isIdentical.
    if ( UtilEjml.isIdentical( u.a1, v.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a2, v.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a3, v.a3, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a4, v.a4, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a5, v.a5, epsilon ) == false ) return false;
    return true;
  }

  public static boolean equalsWithinAll( FMatrix5x5 s, FMatrix5x5 t, float epsilon ) {
    // Checks the 25 entries row by row, a11 through a55. The entries are independent, so the line
    // order affects only how soon a mismatch is found, not the answer.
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
    // True only after every entry pair has passed the tolerance test.
    return true;
  }
}
