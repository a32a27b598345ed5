// Stands in for the update util/assembly's SparseAssembler applies after its products (not in the tree).
package util.updates;

import util.matrix.Matrix;
import util.matrix.Workspace;

public final class MatrixUpdates {
    public static void apply(Matrix matrix, Workspace workspace) {
    }
}
