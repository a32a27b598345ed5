/*
 * Validates and compares fixed-size 6-element and 6x6 double matrices. The two validity checks
 * return true as soon as a value is NaN or infinite, as UtilEjml.isUncountable judges it. The two
 * comparisons return false as soon as one pair of matching elements differs by more than the given
 * tolerance. Every method only reads its arguments and keeps no state, and all four stop at the
 * first element that decides the answer, so later elements are not examined.
 */
package util.norm;

import org.ejml.data.DMatrix6x6;
import org.ejml.data.DMatrix6;
import org.ejml.UtilEjml;

public class MatrixCompare
{
    /**
     * Runs six separate checks, one per element, from a1 to a6, so a pose whose only NaN is in a6
     * passes five checks before returning true.
     */
    public static boolean hasInvalidPose(DMatrix6 pose)
    {
        if (UtilEjml.isUncountable(pose.a1)) return true;
        if (UtilEjml.isUncountable(pose.a2)) return true;
        if (UtilEjml.isUncountable(pose.a3)) return true;
        if (UtilEjml.isUncountable(pose.a4)) return true;
        if (UtilEjml.isUncountable(pose.a5)) return true;
        if (UtilEjml.isUncountable(pose.a6)) return true;
        // Reached only when all six elements are finite.
        return false;
    }

    // Checks the sum of each row rather than every element.
    public static boolean hasInvalidMatrix(DMatrix6x6 matrix)
    {
        // A NaN or infinity anywhere in the row makes the sum NaN or infinite, so no such element
        // escapes. A row of finite values can also be flagged, for example two entries of 1e308
        // whose sum overflows to infinity.
        if (UtilEjml.isUncountable(matrix.a11 + matrix.a12 + matrix.a13 + matrix.a14 + matrix.a15 + matrix.a16)) return true;
        if (UtilEjml.isUncountable(matrix.a21 + matrix.a22 + matrix.a23 + matrix.a24 + matrix.a25 + matrix.a26)) return true;
        if (UtilEjml.isUncountable(matrix.a31 + matrix.a32 + matrix.a33 + matrix.a34 + matrix.a35 + matrix.a36)) return true;
        if (UtilEjml.isUncountable(matrix.a41 + matrix.a42 + matrix.a43 + matrix.a44 + matrix.a45 + matrix.a46)) return true;
        if (UtilEjml.isUncountable(matrix.a51 + matrix.a52 + matrix.a53 + matrix.a54 + matrix.a55 + matrix.a56)) return true;
        if (UtilEjml.isUncountable(matrix.a61 + matrix.a62 + matrix.a63 + matrix.a64 + matrix.a65 + matrix.a66)) return true;
        // Reached only when all six row sums are finite, which requires every element to be
        // finite.
        return false;
    }

    /**
     * The float tolerance is widened to double before each comparison, so a value such as 0.1f
     * carries its float rounding into the bound.
     */
    public static boolean posesApproxEqual(DMatrix6 pose, DMatrix6 other, float tolerance)
    {
        // The first element outside tolerance ends the comparison with false, and later elements
        // are not compared.
        if (!UtilEjml.isIdentical(pose.a1, other.a1, tolerance)) return false;
        if (!UtilEjml.isIdentical(pose.a2, other.a2, tolerance)) return false;
        if (!UtilEjml.isIdentical(pose.a3, other.a3, tolerance)) return false;
        if (!UtilEjml.isIdentical(pose.a4, other.a4, tolerance)) return false;
        if (!UtilEjml.isIdentical(pose.a5, other.a5, tolerance)) return false;
        if (!UtilEjml.isIdentical(pose.a6, other.a6, tolerance)) return false;
        // Reached only when all six element pairs lie within tolerance of each other.
        return true;
    }

    /**
     * Compares all 36 element pairs row by row, from a11 to a66, with the same per-element rule
     * and widened float tolerance as the pose comparison. No norm of the difference is used, so a
     * matrix whose every entry lies just inside tolerance still counts as equal.
     */
    public static boolean matricesApproxEqual(DMatrix6x6 matrix, DMatrix6x6 other, float tolerance)
    {
        if (!UtilEjml.isIdentical(matrix.a11, other.a11, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a12, other.a12, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a13, other.a13, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a14, other.a14, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a15, other.a15, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a16, other.a16, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a21, other.a21, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a22, other.a22, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a23, other.a23, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a24, other.a24, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a25, other.a25, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a26, other.a26, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a31, other.a31, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a32, other.a32, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a33, other.a33, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a34, other.a34, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a35, other.a35, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a36, other.a36, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a41, other.a41, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a42, other.a42, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a43, other.a43, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a44, other.a44, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a45, other.a45, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a46, other.a46, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a51, other.a51, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a52, other.a52, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a53, other.a53, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a54, other.a54, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a55, other.a55, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a56, other.a56, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a61, other.a61, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a62, other.a62, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a63, other.a63, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a64, other.a64, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a65, other.a65, tolerance)) return false;
        if (!UtilEjml.isIdentical(matrix.a66, other.a66, tolerance)) return false;
        // Reached only after all 36 pairs pass.
        return true;
    }
}
