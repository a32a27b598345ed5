// Stands in for the sparse product util/assembly's SparseAssembler calls (not in the tree).
package util.products;

import util.matrix.Matrix;
import util.matrix.SparseMatrix;
import util.matrix.Workspace;

public final class MatrixProducts {
    public static void multiply(SparseMatrix a, Matrix output, Workspace workspace) {
    }
}
