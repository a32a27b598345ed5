/*
 * Stateless tests on EJML 4-element vectors and 4x4 matrices of floats. The first two look for NaN
 * or infinite values, per component or per row sum. The other two compare pairs of objects entry
 * by entry with UtilEjml.isIdentical and a float epsilon. Every method stops at the first
 * component, row or entry that decides the answer, so the order of calls does not matter.
 */
package util.norm;

import org.ejml.data.FMatrix4x4;
import org.ejml.data.FMatrix4;
import org.ejml.UtilEjml;

public class FloatBlock4Checks {

  public static boolean hasInvalidComponent( FMatrix4 q ) {
    // Returns true at the first of a1 to a4 that is NaN or infinite. Accessing a field of a null
    // argument throws NullPointerException.
    if ( UtilEjml.isUncountable( q.a1 ) ) return true;
    if ( UtilEjml.isUncountable( q.a2 ) ) return true;
    if ( UtilEjml.isUncountable( q.a3 ) ) return true;
    if ( UtilEjml.isUncountable( q.a4 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( FMatrix4x4 t ) {
    // Because the sum is computed in float, overflow happens far sooner than in the double
    // version. Entries of 1e38 in a row total 4e38, which is above Float.MAX_VALUE, so the sum is
    // Infinity and the method reports true for a row of finite values.
    if ( UtilEjml.isUncountable( t.a11 + t.a12 + t.a13 + t.a14 ) ) return true;
    if ( UtilEjml.isUncountable( t.a21 + t.a22 + t.a23 + t.a24 ) ) return true;
    if ( UtilEjml.isUncountable( t.a31 + t.a32 + t.a33 + t.a34 ) ) return true;
    if ( UtilEjml.isUncountable( t.a41 + t.a42 + t.a43 + t.a44 ) ) return true;
    return false;
  }

  public static boolean equalsWithinComponents( FMatrix4 p, FMatrix4 q, float epsilon ) {
    // False at the first pair of components that fails the epsilon test. True only when all four
    // pairs pass.
    if ( UtilEjml.isIdentical( p.a1, q.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( p.a2, q.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( p.a3, q.a3, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( p.a4, q.a4, epsilon ) == false ) return false;
    return true;
  }

  public static boolean equalsWithinAll( FMatrix4x4 s, FMatrix4x4 t, float epsilon ) {
    // Compares the 16 entries in row-major order and returns false at the first mismatch.
    if ( UtilEjml.isIdentical( s.a11, t.a11, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a12, t.a12, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a13, t.a13, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a14, t.a14, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a21, t.a21, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a22, t.a22, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a23, t.a23, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a24, t.a24, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a31, t.a31, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a32, t.a32, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a33, t.a33, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a34, t.a34, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a41, t.a41, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a42, t.a42, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a43, t.a43, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( s.a44, t.a44, epsilon ) == false ) return false;
    return true;
  }
}
