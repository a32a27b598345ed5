package util.norm;

import util.linalg.Mat6d;
import util.linalg.Vec6d;

/**
 * Lengths for 6-vectors and 6x6 matrices, where each matrix is treated as one list of 36 entries.
 */
public class Norm6D
{
    public static double length6(Vec6d vec)
    {
        return Math.sqrt(vec.v0 * vec.v0 + vec.v1 * vec.v1 +
            vec.v2 * vec.v2 + vec.v3 * vec.v3 +
            vec.v4 * vec.v4 + vec.v5 * vec.v5);
    }

    public static double length36(Mat6d mat)
    {
        return Math.sqrt(mat.m00 * mat.m00 + mat.m01 * mat.m01 +
            mat.m02 * mat.m02 + mat.m03 * mat.m03 +
            mat.m04 * mat.m04 + mat.m05 * mat.m05 +
            0.0 + (mat.m10 * mat.m10 + mat.m11 * mat.m11 + mat.m12 * mat.m12 + mat.m13 * mat.m13 + mat.m14 * mat.m14 + mat.m15 * mat.m15) +
            (mat.m20 * mat.m20 + mat.m21 * mat.m21 + mat.m22 * mat.m22 + mat.m23 * mat.m23 + mat.m24 * mat.m24 + mat.m25 * mat.m25) +
            (mat.m30 * mat.m30 + mat.m31 * mat.m31 + mat.m32 * mat.m32 + mat.m33 * mat.m33 + mat.m34 * mat.m34 + mat.m35 * mat.m35) +
            (mat.m40 * mat.m40 + mat.m41 * mat.m41 + mat.m42 * mat.m42 + mat.m43 * mat.m43 + mat.m44 * mat.m44 + mat.m45 * mat.m45) +
            (mat.m50 * mat.m50 + mat.m51 * mat.m51 + mat.m52 * mat.m52 + mat.m53 * mat.m53 + mat.m54 * mat.m54 + mat.m55 * mat.m55));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength6(Vec6d vec)
    {
        // The components are scaled by the largest absolute value before squaring. This keeps the
        // squares within double range for very large or very small inputs.
        double length = Vec6And36Ops.maxAbs6(vec);
        // An all-zero vector returns 0 here, before any component is divided by the scale.
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = vec.v0 / length;
        double n1 = vec.v1 / length;
        double n2 = vec.v2 / length;
        double n3 = vec.v3 / length;
        double n4 = vec.v4 / length;
        double n5 = vec.v5 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 +
            n4 * n4 + n5 * n5);
    }

    public static double stableLength36(Mat6d mat)
    {
        // The 36 entries share one scale, so with the largest entry at magnitude 1 the scaled sum
        // lies between 1 and 36.
        double length = Vec6And36Ops.maxAbs36(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.m00 / length;
        double n1 = mat.m01 / length;
        double n2 = mat.m02 / length;
        double n3 = mat.m03 / length;
        double n4 = mat.m04 / length;
        double n5 = mat.m05 / length;
        double n6 = mat.m10 / length;
        double n7 = mat.m11 / length;
        double n8 = mat.m12 / length;
        double n9 = mat.m13 / length;
        double n10 = mat.m14 / length;
        double n11 = mat.m15 / length;
        double n12 = mat.m20 / length;
        double n13 = mat.m21 / length;
        double n14 = mat.m22 / length;
        double n15 = mat.m23 / length;
        double n16 = mat.m24 / length;
        double n17 = mat.m25 / length;
        double n18 = mat.m30 / length;
        double n19 = mat.m31 / length;
        double n20 = mat.m32 / length;
        double n21 = mat.m33 / length;
        double n22 = mat.m34 / length;
        double n23 = mat.m35 / length;
        double n24 = mat.m40 / length;
        double n25 = mat.m41 / length;
        double n26 = mat.m42 / length;
        double n27 = mat.m43 / length;
        double n28 = mat.m44 / length;
        double n29 = mat.m45 / length;
        double n30 = mat.m50 / length;
        double n31 = mat.m51 / length;
        double n32 = mat.m52 / length;
        double n33 = mat.m53 / length;
        double n34 = mat.m54 / length;
        double n35 = mat.m55 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 +
            n4 * n4 + n5 * n5 +
            0.0 + (n6 * n6 + n7 * n7 + n8 * n8 + n9 * n9 + n10 * n10 + n11 * n11) +
            (n12 * n12 + n13 * n13 + n14 * n14 + n15 * n15 + n16 * n16 + n17 * n17) +
            (n18 * n18 + n19 * n19 + n20 * n20 + n21 * n21 + n22 * n22 + n23 * n23) +
            (n24 * n24 + n25 * n25 + n26 * n26 + n27 * n27 + n28 * n28 + n29 * n29) +
            (n30 * n30 + n31 * n31 + n32 * n32 + n33 * n33 + n34 * n34 + n35 * n35));
    }

    /**
     * Divides the vector in place by the value from stableLength6.
     */
    public static void stabilize6(Vec6d vec)
    {
        Vec6And36Ops.divide6(vec, stableLength6(vec));
    }

    /**
     * Divides all 36 entries of the matrix in place by the same value.
     */
    public static void stabilize36(Mat6d mat)
    {
        Vec6And36Ops.divide36(mat, stableLength36(mat));
    }
}
