/*
 * Computes Euclidean lengths of 4-element vectors and Frobenius norms of 4x4 matrices in double
 * precision, directly or after scaling by the largest absolute element. The stabilize methods
 * divide their argument in place by the scaled length.
 */
package util.norm;

import org.ejml.data.DMatrix4x4;
import org.ejml.dense.fixed.CommonOps_DDF4;
import org.ejml.data.DMatrix4;

public class Norm4D
{
    public static double length4(DMatrix4 quat)
    {
        // The squares are summed without scaling, so components near 1e-170 underflow to 0 and the
        // result can be 0 for a nonzero quaternion.
        return Math.sqrt(quat.a1 * quat.a1 + quat.a2 * quat.a2 +
            quat.a3 * quat.a3 + quat.a4 * quat.a4);
    }

    public static double length16(DMatrix4x4 mat)
    {
        // Adds all sixteen squares in row order, from a11 to a44, which gives the Frobenius norm.
        return Math.sqrt(mat.a11 * mat.a11 + mat.a12 * mat.a12 +
            mat.a13 * mat.a13 + mat.a14 * mat.a14 +
            0.0 + (mat.a21 * mat.a21 + mat.a22 * mat.a22 + mat.a23 * mat.a23 + mat.a24 * mat.a24) +
            (mat.a31 * mat.a31 + mat.a32 * mat.a32 + mat.a33 * mat.a33 + mat.a34 * mat.a34) +
            (mat.a41 * mat.a41 + mat.a42 * mat.a42 + mat.a43 * mat.a43 + mat.a44 * mat.a44));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength4(DMatrix4 quat)
    {
        double length = CommonOps_DDF4.elementMaxAbs(quat);
        if (length == 0.0)
        {
            // Returning 0 for an all-zero input skips the divisions below, which would otherwise
            // be 0/0.
            return 0.0;
        }
        double normA = quat.a1 / length;
        double normB = quat.a2 / length;
        double normC = quat.a3 / length;
        double normD = quat.a4 / length;
        // For (1, 1, 1, 1): the maximum is 1, each ratio is 1, and sqrt(4) is 2. For (2, 0, 0, 0):
        // the ratios are (1, 0, 0, 0), so the result is 2 times 1, which is 2.
        return length * Math.sqrt(normA * normA + normB * normB +
            normC * normC + normD * normD);
    }

    public static double stableLength16(DMatrix4x4 mat)
    {
        double length = CommonOps_DDF4.elementMaxAbs(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.a11 / length;
        double n1 = mat.a12 / length;
        double n2 = mat.a13 / length;
        double n3 = mat.a14 / length;
        double n4 = mat.a21 / length;
        double n5 = mat.a22 / length;
        double n6 = mat.a23 / length;
        double n7 = mat.a24 / length;
        double n8 = mat.a31 / length;
        double n9 = mat.a32 / length;
        double n10 = mat.a33 / length;
        double n11 = mat.a34 / length;
        double n12 = mat.a41 / length;
        double n13 = mat.a42 / length;
        double n14 = mat.a43 / length;
        double n15 = mat.a44 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 +
            0.0 + (n4 * n4 + n5 * n5 + n6 * n6 + n7 * n7) +
            (n8 * n8 + n9 * n9 + n10 * n10 + n11 * n11) +
            (n12 * n12 + n13 * n13 + n14 * n14 + n15 * n15));
    }

    public static void stabilize4(DMatrix4 quat)
    {
        // Divides each component in place by the stable length, so (2, 0, 0, 0) becomes (1, 0, 0,
        // 0).
        CommonOps_DDF4.divide(quat, stableLength4(quat));
    }

    public static void stabilize16(DMatrix4x4 mat)
    {
        // Scales all sixteen elements in place, so a nonzero matrix ends with Frobenius norm 1.
        CommonOps_DDF4.divide(mat, stableLength16(mat));
    }
}
