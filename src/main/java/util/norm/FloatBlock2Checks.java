/*
 * Float-precision checks that pair FMatrix2 with FMatrix4. FMatrix2 gets a per-component
 * NaN/infinity test and a component-wise tolerance comparison. FMatrix4 is treated as two pairs
 * for the sum test and as four components for equality.
 */
package util.norm;

import org.ejml.data.FMatrix2;
import org.ejml.data.FMatrix4;
import org.ejml.UtilEjml;

public class FloatBlock2Checks {

  public static boolean hasInvalidComponent( FMatrix2 x ) {
    if ( UtilEjml.isUncountable( x.a1 ) ) return true;
    if ( UtilEjml.isUncountable( x.a2 ) ) return true;
    return false;
  }

  // Checks the sum of each pair of components.
  public static boolean hasInvalidSum( FMatrix4 t ) {
    // The pairs are added in float arithmetic. Two values near Float.MAX_VALUE overflow to
    // Infinity, so the method returns true even though each value alone is finite.
    if ( UtilEjml.isUncountable( t.a1 + t.a2 ) ) return true;
    if ( UtilEjml.isUncountable( t.a3 + t.a4 ) ) return true;
    return false;
  }

  public static boolean equalsWithinComponents( FMatrix2 u, FMatrix2 v, float epsilon ) {
    // Returns false when either component pair fails UtilEjml.isIdentical within epsilon.
    if ( UtilEjml.isIdentical( u.a1, v.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( u.a2, v.a2, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all four components of the FMatrix4 arguments and returns false at the first one outside
   * epsilon.
   */
  public static boolean equalsWithinAll( FMatrix4 a, FMatrix4 b, float epsilon ) {
    if ( UtilEjml.isIdentical( a.a1, b.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a2, b.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a3, b.a3, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( a.a4, b.a4, epsilon ) == false ) return false;
    return true;
  }

}
