package util.norm;

import util.linalg.Mat3d;
import util.linalg.Vec3d;

/**
 * Euclidean length of a 3-vector and the root of the sum of squares of all nine 3x3 matrix
 * entries.
 */
public class Norm3D
{
    public static double length3(Vec3d vec)
    {
        return Math.sqrt(vec.x * vec.x + vec.y * vec.y +
            vec.z * vec.z);
    }

    public static double length9(Mat3d mat)
    {
        return Math.sqrt(mat.m00 * mat.m00 + mat.m01 * mat.m01 +
            mat.m02 * mat.m02 +
            0.0 + (mat.m10 * mat.m10 + mat.m11 * mat.m11 + mat.m12 * mat.m12) +
            (mat.m20 * mat.m20 + mat.m21 * mat.m21 + mat.m22 * mat.m22));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength3(Vec3d vec)
    {
        // After dividing by the largest absolute component, each scaled value lies in [-1, 1] and
        // the sum of squares lies in [1, 3]. This keeps the squaring away from overflow and
        // underflow.
        double length = Vec3And9Ops.maxAbs3(vec);
        // A zero vector has a zero scale, so it returns 0 here before any division.
        if (length == 0.0)
        {
            return 0.0;
        }
        double normX = vec.x / length;
        double normY = vec.y / length;
        double normZ = vec.z / length;
        return length * Math.sqrt(normX * normX + normY * normY +
            normZ * normZ);
    }

    public static double stableLength9(Mat3d mat)
    {
        // The nine entries are scaled like one vector, so the result is the square root of the sum
        // of all squared entries.
        double length = Vec3And9Ops.maxAbs9(mat);
        if (length == 0.0)
        {
            return 0.0;
        }
        double n0 = mat.m00 / length;
        double n1 = mat.m01 / length;
        double n2 = mat.m02 / length;
        double n3 = mat.m10 / length;
        double n4 = mat.m11 / length;
        double n5 = mat.m12 / length;
        double n6 = mat.m20 / length;
        double n7 = mat.m21 / length;
        double n8 = mat.m22 / length;
        return length * Math.sqrt(n0 * n0 + n1 * n1 +
            n2 * n2 +
            0.0 + (n3 * n3 + n4 * n4 + n5 * n5) +
            (n6 * n6 + n7 * n7 + n8 * n8));
    }

    /**
     * Modifies the argument in place, dividing it by the value from stableLength3.
     */
    public static void stabilize3(Vec3d vec)
    {
        Vec3And9Ops.divide3(vec, stableLength3(vec));
    }

    public static void stabilize9(Mat3d mat)
    {
        Vec3And9Ops.divide9(mat, stableLength9(mat));
    }
}
