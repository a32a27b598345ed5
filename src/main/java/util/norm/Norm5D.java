package util.norm;

import util.linalg.Mat5d;
import util.linalg.Vec5d;

/**
 * Lengths for 5-vectors and 5x5 matrices, where each matrix is treated as 25 entries.
 */
public class Norm5D
{
    public static double length5(Vec5d vec)
    {
        return Math.sqrt(vec.v0 * vec.v0 + vec.v1 * vec.v1 +
            vec.v2 * vec.v2 + vec.v3 * vec.v3 + vec.v4 * vec.v4);
    }

    /**
     * The plain form squares raw entries. Entries above about 1e154 in magnitude overflow when
     * squared, and the stable form exists for such values.
     */
    public static double length25(Mat5d mat)
    {
        return Math.sqrt(mat.m00 * mat.m00 + mat.m01 * mat.m01 +
            mat.m02 * mat.m02 + mat.m03 * mat.m03 + mat.m04 * mat.m04 +
            0.0 + (mat.m10 * mat.m10 + mat.m11 * mat.m11 + mat.m12 * mat.m12 + mat.m13 * mat.m13 + mat.m14 * mat.m14) +
            (mat.m20 * mat.m20 + mat.m21 * mat.m21 + mat.m22 * mat.m22 + mat.m23 * mat.m23 + mat.m24 * mat.m24) +
            (mat.m30 * mat.m30 + mat.m31 * mat.m31 + mat.m32 * mat.m32 + mat.m33 * mat.m33 + mat.m34 * mat.m34) +
            (mat.m40 * mat.m40 + mat.m41 * mat.m41 + mat.m42 * mat.m42 + mat.m43 * mat.m43 + mat.m44 * mat.m44));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength5(Vec5d vec)
    {
        // The scale is the largest absolute component, so each scaled value has magnitude at most
        // 1.
        double length = Vec5And25Ops.maxAbs5(vec);
        // A zero vector returns 0 before any division, so the scaled values are only computed when
        // the scale is nonzero.
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = vec.v0 / length;
        double n1 = vec.v1 / length;
        double n2 = vec.v2 / length;
        double n3 = vec.v3 / length;
        double n4 = vec.v4 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 + n4 * n4);
    }

    public static double stableLength25(Mat5d mat)
    {
        // The 25 entries share one scale, and the sum of their squared scaled values lies between
        // 1 and 25.
        double length = Vec5And25Ops.maxAbs25(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.m00 / length;
        double n1 = mat.m01 / length;
        double n2 = mat.m02 / length;
        double n3 = mat.m03 / length;
        double n4 = mat.m04 / length;
        double n5 = mat.m10 / length;
        double n6 = mat.m11 / length;
        double n7 = mat.m12 / length;
        double n8 = mat.m13 / length;
        double n9 = mat.m14 / length;
        double n10 = mat.m20 / length;
        double n11 = mat.m21 / length;
        double n12 = mat.m22 / length;
        double n13 = mat.m23 / length;
        double n14 = mat.m24 / length;
        double n15 = mat.m30 / length;
        double n16 = mat.m31 / length;
        double n17 = mat.m32 / length;
        double n18 = mat.m33 / length;
        double n19 = mat.m34 / length;
        double n20 = mat.m40 / length;
        double n21 = mat.m41 / length;
        double n22 = mat.m42 / length;
        double n23 = mat.m43 / length;
        double n24 = mat.m44 / length;
        // The result is the scale multiplied by the root of the scaled sum, which restores the
        // original magnitude.
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 + n4 * n4 +
            0.0 + (n5 * n5 + n6 * n6 + n7 * n7 + n8 * n8 + n9 * n9) +
            (n10 * n10 + n11 * n11 + n12 * n12 + n13 * n13 + n14 * n14) +
            (n15 * n15 + n16 * n16 + n17 * n17 + n18 * n18 + n19 * n19) +
            (n20 * n20 + n21 * n21 + n22 * n22 + n23 * n23 + n24 * n24));
    }

    /**
     * Divides the vector in place, so callers that need the original values must copy them first.
     */
    public static void stabilize5(Vec5d vec)
    {
        Vec5And25Ops.divide5(vec, stableLength5(vec));
    }

    /**
     * Divides all 25 entries of the matrix in place by the same value.
     */
    public static void stabilize25(Mat5d mat)
    {
        Vec5And25Ops.divide25(mat, stableLength25(mat));
    }
}
