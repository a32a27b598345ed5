// Stands in for the 3x3 matrix operations util/assembly calls (not in the tree).
package util.matrixops;

import util.matrix.Matrix3x3;

public final class MatrixOps {
    public static void multiply(Matrix3x3 a, Matrix3x3 b, Matrix3x3 output) {
    }

    public static void setIdentity(Matrix3x3 matrix) {
    }
}
