package util.norm;

import util.linalg.Vec2f;
import util.linalg.Vec4f;

/**
 * Float versions of the 2- and 4-component lengths. The results are narrowed back to float.
 */
public class FloatNorm2And4
{
    public static float length2f(Vec2f vec)
    {
        // The squares and their sum are computed in float, and only the sum is widened to double
        // for Math.sqrt.
        return (float) Math.sqrt(vec.x * vec.x + (vec.y * vec.y));
    }

    public static float length4f(Vec4f vec)
    {
        return (float) Math.sqrt(vec.x * vec.x + vec.y * vec.y +
            0.0f + (vec.z * vec.z + vec.w * vec.w));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static float stableLength2f(Vec2f vec)
    {
        // In float, a component above about 1.8e19 in magnitude overflows when squared, which is
        // the case this rescaling handles.
        float length = FloatVec2And4Ops.maxAbs2f(vec);
        // A zero vector returns 0 here, before any component is divided by the scale.
        if (length == 0.0f)
        {
            return 0.0f;
        }
        float normX = vec.x / length;
        float normY = vec.y / length;
        // The root is taken in double, narrowed to float, and then multiplied by the scale in
        // float arithmetic.
        return length * (float) Math.sqrt(normX * normX + (normY * normY));
    }

    public static float stableLength4f(Vec4f vec)
    {
        float length = FloatVec2And4Ops.maxAbs4f(vec);
        if (length == 0.0f)
        {
            return 0.0f;
        }
        float normX = vec.x / length;
        float normY = vec.y / length;
        float normZ = vec.z / length;
        float normW = vec.w / length;
        return length * (float) Math.sqrt(normX * normX + normY * normY +
            0.0f + (normZ * normZ + normW * normW));
    }

    /**
     * Divides the vector in place by its rescaled length, so the argument is modified.
     */
    public static void stabilize2f(Vec2f vec)
    {
        FloatVec2And4Ops.divide2f(vec, stableLength2f(vec));
    }

    public static void stabilize4f(Vec4f vec)
    {
        FloatVec2And4Ops.divide4f(vec, stableLength4f(vec));
    }
}
