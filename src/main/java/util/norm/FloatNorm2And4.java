/*
 * Computes Euclidean lengths of 2- and 4-element float vectors, either directly or after dividing
 * by the largest absolute component, and normalises a vector in place using the scaled length.
 */
package util.norm;

import org.ejml.data.FMatrix2;
import org.ejml.dense.fixed.CommonOps_FDF2;
import org.ejml.dense.fixed.CommonOps_FDF4;
import org.ejml.data.FMatrix4;

public class FloatNorm2And4
{
    public static float length2f(FMatrix2 vec)
    {
        // The products are float arithmetic, so a component of 1e20f squares to infinity before
        // Math.sqrt widens the sum to double.
        return (float) Math.sqrt(vec.a1 * vec.a1 + (vec.a2 * vec.a2));
    }

    public static float length4f(FMatrix4 vec)
    {
        return (float) Math.sqrt(vec.a1 * vec.a1 + vec.a2 * vec.a2 +
            0.0f + (vec.a3 * vec.a3 + vec.a4 * vec.a4));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static float stableLength2f(FMatrix2 vec)
    {
        float length = CommonOps_FDF2.elementMaxAbs(vec);
        // An all-zero vector has maximum 0, and returning early avoids dividing by it.
        if (length == 0.0f)
        {
            return 0.0f;
        }
        float normX = vec.a1 / length;
        float normY = vec.a2 / length;
        // For (3, 4): the maximum is 4, the ratios are 0.75 and 1, sqrt(1.5625) is 1.25, and times
        // 4 that gives 5.
        return length * (float) Math.sqrt(normX * normX + (normY * normY));
    }

    public static float stableLength4f(FMatrix4 vec)
    {
        float length = CommonOps_FDF4.elementMaxAbs(vec);
        if (length == 0.0f)
        {
            return 0.0f;
        }
        float normX = vec.a1 / length;
        float normY = vec.a2 / length;
        float normZ = vec.a3 / length;
        float normW = vec.a4 / length;
        return length * (float) Math.sqrt(normX * normX + normY * normY +
            0.0f + (normZ * normZ + normW * normW));
    }

    public static void stabilize2f(FMatrix2 vec)
    {
        // Divides both components in place, so (3, 4) becomes (0.6, 0.8).
        CommonOps_FDF2.divide(vec, stableLength2f(vec));
    }

    public static void stabilize4f(FMatrix4 vec)
    {
        CommonOps_FDF4.divide(vec, stableLength4f(vec));
    }
}
