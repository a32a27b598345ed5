package util.norm;

import util.linalg.Matrix6x6;
import util.linalg.Pose6;
import util.numeric.NumberChecks;

/**
 * Static checks and tolerance comparisons for six-component poses and 6x6 matrices.
 */
public class MatrixCompare
{
    /**
     * Returns true as soon as any of the six components fails NumberChecks.isInvalid; later
     * components are not examined.
     */
    public static boolean hasInvalidPose(Pose6 pose)
    {
        if (NumberChecks.isInvalid(pose.v0)) return true;
        if (NumberChecks.isInvalid(pose.v1)) return true;
        if (NumberChecks.isInvalid(pose.v2)) return true;
        if (NumberChecks.isInvalid(pose.v3)) return true;
        if (NumberChecks.isInvalid(pose.v4)) return true;
        if (NumberChecks.isInvalid(pose.v5)) return true;
        return false;
    }

    // Checks the sum of each row rather than every element.
    public static boolean hasInvalidMatrix(Matrix6x6 matrix)
    {
        // A NaN in any element makes the whole row sum NaN, so one check per row covers every
        // element that is NaN.
        if (NumberChecks.isInvalid(matrix.m00 + matrix.m01 + matrix.m02 + matrix.m03 + matrix.m04 + matrix.m05)) return true;
        if (NumberChecks.isInvalid(matrix.m10 + matrix.m11 + matrix.m12 + matrix.m13 + matrix.m14 + matrix.m15)) return true;
        if (NumberChecks.isInvalid(matrix.m20 + matrix.m21 + matrix.m22 + matrix.m23 + matrix.m24 + matrix.m25)) return true;
        if (NumberChecks.isInvalid(matrix.m30 + matrix.m31 + matrix.m32 + matrix.m33 + matrix.m34 + matrix.m35)) return true;
        if (NumberChecks.isInvalid(matrix.m40 + matrix.m41 + matrix.m42 + matrix.m43 + matrix.m44 + matrix.m45)) return true;
        if (NumberChecks.isInvalid(matrix.m50 + matrix.m51 + matrix.m52 + matrix.m53 + matrix.m54 + matrix.m55)) return true;
        return false;
    }

    /**
     * The same tolerance applies to each component separately, not to a combined distance. The
     * method returns false at the first component pair outside tolerance.
     */
    public static boolean posesApproxEqual(Pose6 pose, Pose6 other, float tolerance)
    {
        if (!NumberChecks.approxEquals(pose.v0, other.v0, tolerance)) return false;
        if (!NumberChecks.approxEquals(pose.v1, other.v1, tolerance)) return false;
        if (!NumberChecks.approxEquals(pose.v2, other.v2, tolerance)) return false;
        if (!NumberChecks.approxEquals(pose.v3, other.v3, tolerance)) return false;
        if (!NumberChecks.approxEquals(pose.v4, other.v4, tolerance)) return false;
        if (!NumberChecks.approxEquals(pose.v5, other.v5, tolerance)) return false;
        return true;
    }

    /**
     * Every element is compared on its own with the same tolerance, row by row. A single element
     * outside tolerance makes the result false, whatever the other elements are.
     */
    public static boolean matricesApproxEqual(Matrix6x6 matrix, Matrix6x6 other, float tolerance)
    {
        // Any tolerance semantics, such as absolute or relative, strict or inclusive, and NaN
        // handling, come from NumberChecks.approxEquals.
        if (!NumberChecks.approxEquals(matrix.m00, other.m00, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m01, other.m01, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m02, other.m02, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m03, other.m03, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m04, other.m04, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m05, other.m05, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m10, other.m10, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m11, other.m11, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m12, other.m12, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m13, other.m13, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m14, other.m14, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m15, other.m15, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m20, other.m20, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m21, other.m21, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m22, other.m22, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m23, other.m23, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m24, other.m24, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m25, other.m25, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m30, other.m30, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m31, other.m31, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m32, other.m32, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m33, other.m33, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m34, other.m34, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m35, other.m35, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m40, other.m40, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m41, other.m41, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m42, other.m42, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m43, other.m43, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m44, other.m44, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m45, other.m45, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m50, other.m50, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m51, other.m51, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m52, other.m52, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m53, other.m53, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m54, other.m54, tolerance)) return false;
        if (!NumberChecks.approxEquals(matrix.m55, other.m55, tolerance)) return false;
        return true;
    }
}
