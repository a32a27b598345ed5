/*
 * Static tests on EJML fixed-size 4-element vectors and 4x4 matrices of doubles. They find NaN or
 * infinite values, either one component at a time or through row sums, and they compare two
 * objects element by element within a tolerance. No method keeps state, so the order of calls does
 * not matter. Each method returns as soon as one element or row decides the answer.
 */
package util.norm;

import org.ejml.data.DMatrix4x4;
import org.ejml.data.DMatrix4;
import org.ejml.UtilEjml;

public class DoubleBlock4Checks {

  public static boolean hasInvalidComponent( DMatrix4 q ) {
    // Returns true at the first of a1 to a4 that is NaN or infinite. A null argument throws
    // NullPointerException on this first field read.
    if ( UtilEjml.isUncountable( q.a1 ) ) return true;
    if ( UtilEjml.isUncountable( q.a2 ) ) return true;
    if ( UtilEjml.isUncountable( q.a3 ) ) return true;
    if ( UtilEjml.isUncountable( q.a4 ) ) return true;
    return false;
  }

  // Checks the sum of each row.
  public static boolean hasInvalidSum( DMatrix4x4 t ) {
    // A row that holds any NaN or infinite entry always sums to NaN or infinity, so one test per
    // row covers those entries. It also catches finite rows that overflow: a11 = a12 =
    // Double.MAX_VALUE gives +Infinity, so the method returns true.
    if ( UtilEjml.isUncountable( t.a11 + t.a12 + t.a13 + t.a14 ) ) return true;
    if ( UtilEjml.isUncountable( t.a21 + t.a22 + t.a23 + t.a24 ) ) return true;
    if ( UtilEjml.isUncountable( t.a31 + t.a32 + t.a33 + t.a34 ) ) return true;
    if ( UtilEjml.isUncountable( t.a41 + t.a42 + t.a43 + t.a44 ) ) return true;
    return false;
  }

  public static boolean equalsWithinComponents( DMatrix4 p, DMatrix4 q, double epsilon ) {
    // The tolerance test is left to UtilEjml.isIdentical. The method returns false at the first
    // pair of components that fails it, and true only when all four pairs pass.
    if ( UtilEjml.isIdentical( p.a1, q.a1, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( p.a2, q.a2, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( p.a3, q.a3, epsilon ) == false ) return false;
    if ( UtilEjml.isIdentical( p.a4, q.a4, epsilon ) == false ) return false;
    return true;
  }

  public static boolean equalsWithinAll( DMatrix4x4 s, DMatrix4x4 t, double epsilon ) {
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
