package util.norm;

import util.linalg.Vec2f;
import util.linalg.Vec4f;
import util.numeric.NumericChecks;

/**
 * Static checks on float 2-vectors, plus pairwise checks on float 4-vectors. Every method reads
 * fields directly, so a null argument throws NullPointerException.
 */
public class FloatBlock2Checks {

  public static boolean hasInvalidComponent( Vec2f x ) {
    if ( NumericChecks.isInvalidFloat( x.v0 ) ) return true;
    if ( NumericChecks.isInvalidFloat( x.v1 ) ) return true;
    return false;
  }

  // Checks the sum of each pair of components.
  public static boolean hasInvalidSum( Vec4f t ) {
    // Float plus float stays float in Java. So 3e38f + 3e38f overflows to Infinity even though
    // each part is finite.
    if ( NumericChecks.isInvalidFloat( t.v0 + t.v1 ) ) return true;
    if ( NumericChecks.isInvalidFloat( t.v2 + t.v3 ) ) return true;
    return false;
  }

  public static boolean equalsWithinComponents( Vec2f u, Vec2f v, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( u.v0, v.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( u.v1, v.v1, epsilon ) == false ) return false;
    return true;
  }

  /**
   * Compares all four components of the Vec4f arguments and returns false at the first one outside
   * epsilon.
   */
  public static boolean equalsWithinAll( Vec4f a, Vec4f b, float epsilon ) {
    if ( NumericChecks.equalsWithinFloat( a.v0, b.v0, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.v1, b.v1, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.v2, b.v2, epsilon ) == false ) return false;
    if ( NumericChecks.equalsWithinFloat( a.v3, b.v3, epsilon ) == false ) return false;
    return true;
  }

}
