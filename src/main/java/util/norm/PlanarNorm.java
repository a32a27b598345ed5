/*
 * Computes lengths of 2- and 4-element double vectors, directly or with max-abs scaling, and
 * normalises them in place with the scaled length. It mirrors FloatNorm2And4 but works in double
 * precision.
 */
package util.norm;

import org.ejml.data.DMatrix2;
import org.ejml.dense.fixed.CommonOps_DDF2;
import org.ejml.dense.fixed.CommonOps_DDF4;
import org.ejml.data.DMatrix4;

public class PlanarNorm
{
    public static double length2(DMatrix2 vec)
    {
        // The squares are taken in double, so overflow starts near components of 1e154 rather than
        // near float's 1e19.
        return Math.sqrt(vec.a1 * vec.a1 + (vec.a2 * vec.a2));
    }

    public static double length4(DMatrix4 vec)
    {
        return Math.sqrt(vec.a1 * vec.a1 + vec.a2 * vec.a2 +
            0.0 + (vec.a3 * vec.a3 + vec.a4 * vec.a4));
    }

    // Scales the components down before squaring so that large or tiny values do not overflow.

    public static double stableLength2(DMatrix2 vec)
    {
        double length = CommonOps_DDF2.elementMaxAbs(vec);
        if (length == 0.0)
        {
            return 0.0;
        }
        double normX = vec.a1 / length;
        double normY = vec.a2 / length;
        // For (-6, 8): the maximum is 8, the ratios are -0.75 and 1, sqrt(1.5625) is 1.25, and
        // times 8 that gives 10.
        return length * Math.sqrt(normX * normX + (normY * normY));
    }

    public static double stableLength4(DMatrix4 vec)
    {
        double length = CommonOps_DDF4.elementMaxAbs(vec);
        if (length == 0.0)
        {
            return 0.0;
        }
        double normX = vec.a1 / length;
        double normY = vec.a2 / length;
        double normZ = vec.a3 / length;
        double normW = vec.a4 / length;
        return length * Math.sqrt(normX * normX + normY * normY +
            0.0 + (normZ * normZ + normW * normW));
    }

    public static void stabilize2(DMatrix2 vec)
    {
        CommonOps_DDF2.divide(vec, stableLength2(vec));
    }

    public static void stabilize4(DMatrix4 vec)
    {
        // A nonzero vector ends with length 1, so (2, 0, 0, 0) becomes (1, 0, 0, 0).
        CommonOps_DDF4.divide(vec, stableLength4(vec));
    }
}
