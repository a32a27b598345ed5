/*
 * Computes Euclidean lengths of 5-element vectors and Frobenius norms of 5x5 matrices in double
 * precision, either by summing squares directly or by scaling with the largest absolute element
 * first. The stabilize methods divide their argument in place by that scaled length.
 */
package util.norm;

import org.ejml.data.DMatrix5x5;
import org.ejml.dense.fixed.CommonOps_DDF5;
import org.ejml.data.DMatrix5;

public class Norm5D
{
    public static double length5(DMatrix5 vec)
    {
        // For a component of 1e160 the square, 1e320, exceeds Double.MAX_VALUE, so the result is
        // infinity.
        return Math.sqrt(vec.a1 * vec.a1 + vec.a2 * vec.a2 +
            vec.a3 * vec.a3 + vec.a4 * vec.a4 + vec.a5 * vec.a5);
    }

    public static double length25(DMatrix5x5 mat)
    {
        // Gives the Frobenius norm of the 5x5 matrix by adding all 25 squares in row order, from
        // a11 to a55.
        return Math.sqrt(mat.a11 * mat.a11 + mat.a12 * mat.a12 +
            mat.a13 * mat.a13 + mat.a14 * mat.a14 + mat.a15 * mat.a15 +
            0.0 + (mat.a21 * mat.a21 + mat.a22 * mat.a22 + mat.a23 * mat.a23 + mat.a24 * mat.a24 + mat.a25 * mat.a25) +
            (mat.a31 * mat.a31 + mat.a32 * mat.a32 + mat.a33 * mat.a33 + mat.a34 * mat.a34 + mat.a35 * mat.a35) +
            (mat.a41 * mat.a41 + mat.a42 * mat.a42 + mat.a43 * mat.a43 + mat.a44 * mat.a44 + mat.a45 * mat.a45) +
            (mat.a51 * mat.a51 + mat.a52 * mat.a52 + mat.a53 * mat.a53 + mat.a54 * mat.a54 + mat.a55 * mat.a55));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength5(DMatrix5 vec)
    {
        // Dividing by the largest absolute component keeps every ratio within [-1, 1], so for a
        // nonzero vector the sum of squares lies between 1 and 5.
        double length = CommonOps_DDF5.elementMaxAbs(vec);
        if (length == 0.0)
        {
            // A zero maximum means every component is zero, so the length is 0 and no division
            // takes place.
            return 0.0;
        }
        double n0 = vec.a1 / length;
        double n1 = vec.a2 / length;
        double n2 = vec.a3 / length;
        double n3 = vec.a4 / length;
        double n4 = vec.a5 / length;
        // For (0, 0, 0, 3, 4): the maximum is 4, the ratios are (0, 0, 0, 0.75, 1), sqrt(1.5625)
        // is 1.25, and times 4 that gives 5.
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 + n4 * n4);
    }

    public static double stableLength25(DMatrix5x5 mat)
    {
        // Applies the same scaling over all 25 elements, so the sum of squares then lies between 1
        // and 25.
        double length = CommonOps_DDF5.elementMaxAbs(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.a11 / length;
        double n1 = mat.a12 / length;
        double n2 = mat.a13 / length;
        double n3 = mat.a14 / length;
        double n4 = mat.a15 / length;
        double n5 = mat.a21 / length;
        double n6 = mat.a22 / length;
        double n7 = mat.a23 / length;
        double n8 = mat.a24 / length;
        double n9 = mat.a25 / length;
        double n10 = mat.a31 / length;
        double n11 = mat.a32 / length;
        double n12 = mat.a33 / length;
        double n13 = mat.a34 / length;
        double n14 = mat.a35 / length;
        double n15 = mat.a41 / length;
        double n16 = mat.a42 / length;
        double n17 = mat.a43 / length;
        double n18 = mat.a44 / length;
        double n19 = mat.a45 / length;
        double n20 = mat.a51 / length;
        double n21 = mat.a52 / length;
        double n22 = mat.a53 / length;
        double n23 = mat.a54 / length;
        double n24 = mat.a55 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 + n4 * n4 +
            0.0 + (n5 * n5 + n6 * n6 + n7 * n7 + n8 * n8 + n9 * n9) +
            (n10 * n10 + n11 * n11 + n12 * n12 + n13 * n13 + n14 * n14) +
            (n15 * n15 + n16 * n16 + n17 * n17 + n18 * n18 + n19 * n19) +
            (n20 * n20 + n21 * n21 + n22 * n22 + n23 * n23 + n24 * n24));
    }

    public static void stabilize5(DMatrix5 vec)
    {
        // A nonzero vector ends with length 1, so (0, 0, 0, 3, 4) becomes (0, 0, 0, 0.6, 0.8).
        CommonOps_DDF5.divide(vec, stableLength5(vec));
    }

    public static void stabilize25(DMatrix5x5 mat)
    {
        // Every element is divided by the same value, so the matrix keeps its proportions and ends
        // with Frobenius norm 1 when it is nonzero.
        CommonOps_DDF5.divide(mat, stableLength25(mat));
    }
}
