package util.norm;

import util.linalg.Mat4d;
import util.linalg.Quat4d;

/**
 * Lengths of quaternions and 4x4 matrices, where a matrix is treated as a flat list of 16 entries.
 */
public class Norm4D
{
    public static double length4(Quat4d quat)
    {
        return Math.sqrt(quat.x * quat.x + quat.y * quat.y +
            quat.z * quat.z + quat.w * quat.w);
    }

    public static double length16(Mat4d mat)
    {
        return Math.sqrt(mat.m00 * mat.m00 + mat.m01 * mat.m01 +
            mat.m02 * mat.m02 + mat.m03 * mat.m03 +
            0.0 + (mat.m10 * mat.m10 + mat.m11 * mat.m11 + mat.m12 * mat.m12 + mat.m13 * mat.m13) +
            (mat.m20 * mat.m20 + mat.m21 * mat.m21 + mat.m22 * mat.m22 + mat.m23 * mat.m23) +
            (mat.m30 * mat.m30 + mat.m31 * mat.m31 + mat.m32 * mat.m32 + mat.m33 * mat.m33));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength4(Quat4d quat)
    {
        // For (0, 0, 3e-200, 4e-200) the scale is 4e-200 and the result is 5e-200. Squaring the
        // raw values would underflow to 0.
        double length = Vec4And16Ops.maxAbs4(quat);
        // An all-zero quaternion returns 0 without any division by the scale.
        if (length == 0.0)
        {
            return 0.0;
        }
        double normA = quat.x / length;
        double normB = quat.y / length;
        double normC = quat.z / length;
        double normD = quat.w / length;
        return length * Math.sqrt(normA * normA + normB * normB +
            normC * normC + normD * normD);
    }

    public static double stableLength16(Mat4d mat)
    {
        // With the largest entry scaled to magnitude 1, the sum of the 16 squares lies between 1
        // and 16.
        double length = Vec4And16Ops.maxAbs16(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.m00 / length;
        double n1 = mat.m01 / length;
        double n2 = mat.m02 / length;
        double n3 = mat.m03 / length;
        double n4 = mat.m10 / length;
        double n5 = mat.m11 / length;
        double n6 = mat.m12 / length;
        double n7 = mat.m13 / length;
        double n8 = mat.m20 / length;
        double n9 = mat.m21 / length;
        double n10 = mat.m22 / length;
        double n11 = mat.m23 / length;
        double n12 = mat.m30 / length;
        double n13 = mat.m31 / length;
        double n14 = mat.m32 / length;
        double n15 = mat.m33 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 + n3 * n3 +
            0.0 + (n4 * n4 + n5 * n5 + n6 * n6 + n7 * n7) +
            (n8 * n8 + n9 * n9 + n10 * n10 + n11 * n11) +
            (n12 * n12 + n13 * n13 + n14 * n14 + n15 * n15));
    }

    /**
     * Modifies the quaternion in place, dividing each component by its rescaled length.
     */
    public static void stabilize4(Quat4d quat)
    {
        Vec4And16Ops.divide4(quat, stableLength4(quat));
    }

    /**
     * Modifies every entry of the matrix in place by the same divisor.
     */
    public static void stabilize16(Mat4d mat)
    {
        Vec4And16Ops.divide16(mat, stableLength16(mat));
    }
}
