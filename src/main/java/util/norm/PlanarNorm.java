package util.norm;

import util.linalg.Vec2d;
import util.linalg.Vec4d;

/**
 * Euclidean lengths of 2- and 4-component double vectors, in plain and rescaled forms, plus
 * in-place division by the rescaled length.
 */
public class PlanarNorm
{
    public static double length2(Vec2d vec)
    {
        return Math.sqrt(vec.x * vec.x + (vec.y * vec.y));
    }

    /**
     * The added 0.0 leaves the sum of squares unchanged. The brackets only fix the order in which
     * the partial sums are added.
     */
    public static double length4(Vec4d vec)
    {
        return Math.sqrt(vec.x * vec.x + vec.y * vec.y +
            0.0 + (vec.z * vec.z + vec.w * vec.w));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength2(Vec2d vec)
    {
        // The largest absolute component becomes the scale. For (3e200, 4e200) the scale is 4e200
        // and the scaled parts are 0.75 and 1, so the result is 4e200 * sqrt(1.5625) = 5e200.
        // Squaring the raw values would exceed the double range.
        double length = Vec2And4Ops.maxAbs2(vec);
        // An all-zero vector returns 0 here, before any component is divided by the scale.
        if (length == 0.0)
        {
            return 0.0;
        }
        double normX = vec.x / length;
        double normY = vec.y / length;
        return length * Math.sqrt(normX * normX + (normY * normY));
    }

    public static double stableLength4(Vec4d vec)
    {
        double length = Vec2And4Ops.maxAbs4(vec);
        if (length == 0.0)
        {
            return 0.0;
        }
        double normX = vec.x / length;
        double normY = vec.y / length;
        double normZ = vec.z / length;
        double normW = vec.w / length;
        return length * Math.sqrt(normX * normX + normY * normY +
            0.0 + (normZ * normZ + normW * normW));
    }

    /**
     * Divides the vector in place by its rescaled length, so the argument is modified.
     */
    public static void stabilize2(Vec2d vec)
    {
        Vec2And4Ops.divide2(vec, stableLength2(vec));
    }

    public static void stabilize4(Vec4d vec)
    {
        Vec2And4Ops.divide4(vec, stableLength4(vec));
    }
}
