/*
 * Computes Euclidean lengths of 6-element vectors and Frobenius norms of 6x6 matrices in double
 * precision. The stable variants divide each element by the largest absolute element, sum the
 * squares of the ratios, and multiply the root by that maximum. The stabilize methods pass that
 * result to CommonOps_DDF6.divide, so the argument is rescaled in place.
 */
package util.norm;

import org.ejml.data.DMatrix6x6;
import org.ejml.dense.fixed.CommonOps_DDF6;
import org.ejml.data.DMatrix6;

public class Norm6D
{
    public static double length6(DMatrix6 vec)
    {
        // The sum is unscaled, so with all six components equal to 1e155 each square is 1e310,
        // which is infinity in double.
        return Math.sqrt(vec.a1 * vec.a1 + vec.a2 * vec.a2 +
            vec.a3 * vec.a3 + vec.a4 * vec.a4 +
            vec.a5 * vec.a5 + vec.a6 * vec.a6);
    }

    public static double length36(DMatrix6x6 mat)
    {
        // Adds all 36 squares row by row, from a11 to a66, with no scaling, so the same overflow
        // and underflow limits as length6 apply to each element.
        return Math.sqrt(mat.a11 * mat.a11 + mat.a12 * mat.a12 +
            mat.a13 * mat.a13 + mat.a14 * mat.a14 +
            mat.a15 * mat.a15 + mat.a16 * mat.a16 +
            0.0 + (mat.a21 * mat.a21 + mat.a22 * mat.a22 + mat.a23 * mat.a23 + mat.a24 * mat.a24 + mat.a25 * mat.a25 + mat.a26 * mat.a26) +
            (mat.a31 * mat.a31 + mat.a32 * mat.a32 + mat.a33 * mat.a33 + mat.a34 * mat.a34 + mat.a35 * mat.a35 + mat.a36 * mat.a36) +
            (mat.a41 * mat.a41 + mat.a42 * mat.a42 + mat.a43 * mat.a43 + mat.a44 * mat.a44 + mat.a45 * mat.a45 + mat.a46 * mat.a46) +
            (mat.a51 * mat.a51 + mat.a52 * mat.a52 + mat.a53 * mat.a53 + mat.a54 * mat.a54 + mat.a55 * mat.a55 + mat.a56 * mat.a56) +
            (mat.a61 * mat.a61 + mat.a62 * mat.a62 + mat.a63 * mat.a63 + mat.a64 * mat.a64 + mat.a65 * mat.a65 + mat.a66 * mat.a66));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength6(DMatrix6 vec)
    {
        // Takes the largest absolute component, for example 5 for (1, -5, 2, 0, 0, 0).
        double length = CommonOps_DDF6.elementMaxAbs(vec);
        if (length == 0.0)
        {
            // A zero maximum means all six components are zero, and the early return avoids
            // dividing by 0.
            return 0.0;
        }
        double n0 = vec.a1 / length;
        double n1 = vec.a2 / length;
        double n2 = vec.a3 / length;
        double n3 = vec.a4 / length;
        double n4 = vec.a5 / length;
        double n5 = vec.a6 / length;
        // For (1, -5, 2, 0, 0, 0): the ratios are (0.2, -1, 0.4, 0, 0, 0), the squares sum to 1.2,
        // sqrt(1.2) is about 1.0954, and times 5 that is about 5.477, which is sqrt(30).
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 +
            n4 * n4 + n5 * n5);
    }

    public static double stableLength36(DMatrix6x6 mat)
    {
        // Takes the maximum over all 36 elements, so every ratio lies in [-1, 1] and the scaled
        // sum of squares is at most 36 and cannot overflow.
        double length = CommonOps_DDF6.elementMaxAbs(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.a11 / length;
        double n1 = mat.a12 / length;
        double n2 = mat.a13 / length;
        double n3 = mat.a14 / length;
        double n4 = mat.a15 / length;
        double n5 = mat.a16 / length;
        double n6 = mat.a21 / length;
        double n7 = mat.a22 / length;
        double n8 = mat.a23 / length;
        double n9 = mat.a24 / length;
        double n10 = mat.a25 / length;
        double n11 = mat.a26 / length;
        double n12 = mat.a31 / length;
        double n13 = mat.a32 / length;
        double n14 = mat.a33 / length;
        double n15 = mat.a34 / length;
        double n16 = mat.a35 / length;
        double n17 = mat.a36 / length;
        double n18 = mat.a41 / length;
        double n19 = mat.a42 / length;
        double n20 = mat.a43 / length;
        double n21 = mat.a44 / length;
        double n22 = mat.a45 / length;
        double n23 = mat.a46 / length;
        double n24 = mat.a51 / length;
        double n25 = mat.a52 / length;
        double n26 = mat.a53 / length;
        double n27 = mat.a54 / length;
        double n28 = mat.a55 / length;
        double n29 = mat.a56 / length;
        double n30 = mat.a61 / length;
        double n31 = mat.a62 / length;
        double n32 = mat.a63 / length;
        double n33 = mat.a64 / length;
        double n34 = mat.a65 / length;
        double n35 = mat.a66 / length;
        // For the 6x6 identity: the maximum is 1, the six diagonal ratios are 1, and they sum to
        // 6, so the norm is sqrt(6), about 2.449.
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 +
            n4 * n4 + n5 * n5 +
            0.0 + (n6 * n6 + n7 * n7 + n8 * n8 + n9 * n9 + n10 * n10 + n11 * n11) +
            (n12 * n12 + n13 * n13 + n14 * n14 + n15 * n15 + n16 * n16 + n17 * n17) +
            (n18 * n18 + n19 * n19 + n20 * n20 + n21 * n21 + n22 * n22 + n23 * n23) +
            (n24 * n24 + n25 * n25 + n26 * n26 + n27 * n27 + n28 * n28 + n29 * n29) +
            (n30 * n30 + n31 * n31 + n32 * n32 + n33 * n33 + n34 * n34 + n35 * n35));
    }

    public static void stabilize6(DMatrix6 vec)
    {
        // Divides each component in place, so (1, -5, 2, 0, 0, 0) becomes about (0.183, -0.913,
        // 0.365, 0, 0, 0).
        CommonOps_DDF6.divide(vec, stableLength6(vec));
    }

    public static void stabilize36(DMatrix6x6 mat)
    {
        // The identity becomes a matrix whose diagonal entries are 1/sqrt(6), about 0.408.
        CommonOps_DDF6.divide(mat, stableLength36(mat));
    }
}
