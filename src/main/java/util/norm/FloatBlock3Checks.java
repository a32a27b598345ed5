/*
 * Float-precision checks on EJML 3-element vectors and 3x3 matrices. They look for NaN or infinite
 * values, per component or through row sums, and compare two objects entry by entry within a float
 * epsilon. Each method is stateless and returns at the first deciding entry.
 */
package util.norm;

import org.ejml.data.FMatrix3x3;
import org.ejml.data.FMatrix3;
import org.ejml.UtilEjml;

public class FloatBlock3Checks {

  public static boolean hasInvalidComponent( FMatrix3 v ) {
    if ( UtilEjml.isUncountable( v.a1 ) ) return true;
    if ( UtilEjml.isUncountable( v.a2 ) ) return true;
    if ( UtilEjml.isUncountable( v.a3 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( FMatrix3x3 m ) {
    // Each row is summed in float, so an infinite or NaN entry always makes the sum non-finite.
    // Three entries of 2e38 also overflow, because their 6e38 total exceeds Float.MAX_VALUE, and
    // the method returns true.
    if ( UtilEjml.isUncountable( m.a11 + m.a12 + m.a13 ) ) return true;
    if ( UtilEjml.isUncountable( m.a21 + m.a22 + m.a23 ) ) return true;
    if ( UtilEjml.isUncountable( m.a31 + m.a32 + m.a33 ) ) return true;
    return false;
  }

  public static boolean equalsWithinComponents( FMatrix3 u, FMatrix3 v, float epsilon ) {
    // Components are compared in order a1, a2, a3, and the first one outside epsilon returns
    // false.
    if ( UtilEjml.isIdentical( u.a1, v.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a2, v.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a3, v.a3, epsilon ) == false ) return false;
    return true;
  }

  public static boolean equalsWithinAll( FMatrix3x3 a, FMatrix3x3 b, float epsilon ) {
    // Nine entry comparisons in row-major order. The result is true only if all nine pass.
    if ( UtilEjml.isIdentical( a.a11, b.a11, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a12, b.a12, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a13, b.a13, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a21, b.a21, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a22, b.a22, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a23, b.a23, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a31, b.a31, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a32, b.a32, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a33, b.a33, epsilon ) == false ) return false;
    return true;
  }

}
