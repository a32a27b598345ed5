/*
 * Computes Euclidean lengths of 3-element vectors and Frobenius norms of 3x3 matrices in double
 * precision, either directly or after dividing by the largest absolute element. The stabilize
 * methods rescale their argument in place using the scaled version.
 */
package util.norm;

import org.ejml.data.DMatrix3x3;
import org.ejml.dense.fixed.CommonOps_DDF3;
import org.ejml.data.DMatrix3;

public class Norm3D
{
    public static double length3(DMatrix3 vec)
    {
        // For (1e200, 0, 0) the square passes Double.MAX_VALUE, so this returns infinity where
        // stableLength3 returns 1e200.
        return Math.sqrt(vec.a1 * vec.a1 + vec.a2 * vec.a2 +
            vec.a3 * vec.a3);
    }

    public static double length9(DMatrix3x3 mat)
    {
        return Math.sqrt(mat.a11 * mat.a11 + mat.a12 * mat.a12 +
            mat.a13 * mat.a13 +
            0.0 + (mat.a21 * mat.a21 + mat.a22 * mat.a22 + mat.a23 * mat.a23) +
            (mat.a31 * mat.a31 + mat.a32 * mat.a32 + mat.a33 * mat.a33));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength3(DMatrix3 vec)
    {
        double length = CommonOps_DDF3.elementMaxAbs(vec);
        // An all-zero input has maximum 0, and returning early avoids dividing by it.
        if (length == 0.0)
        {
            return 0.0;
        }
        double normX = vec.a1 / length;
        double normY = vec.a2 / length;
        double normZ = vec.a3 / length;
        return length * Math.sqrt(normX * normX + normY * normY +
            normZ * normZ);
    }

    public static double stableLength9(DMatrix3x3 mat)
    {
        // Takes the largest absolute value over all nine elements and divides each element by it,
        // so every ratio lies in [-1, 1] and the largest square is 1.
        double length = CommonOps_DDF3.elementMaxAbs(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.a11 / length;
        double n1 = mat.a12 / length;
        double n2 = mat.a13 / length;
        double n3 = mat.a21 / length;
        double n4 = mat.a22 / length;
        double n5 = mat.a23 / length;
        double n6 = mat.a31 / length;
        double n7 = mat.a32 / length;
        double n8 = mat.a33 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 +
            0.0 + (n3 * n3 + n4 * n4 + n5 * n5) +
            (n6 * n6 + n7 * n7 + n8 * n8));
    }

    public static void stabilize3(DMatrix3 vec)
    {
        // Divides every component in place, so a nonzero vector ends with length 1.
        CommonOps_DDF3.divide(vec, stableLength3(vec));
    }

    public static void stabilize9(DMatrix3x3 mat)
    {
        CommonOps_DDF3.divide(mat, stableLength9(mat));
    }
}
