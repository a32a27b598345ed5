/*
 * Sparse assembler in which both entry methods add values, so setEntry writes accumulate too.
 * assemble fills two internal sparse matrices, multiplies them with the passed mass and stiffness
 * matrices into a shared workspace, then applies the workspace to each passed matrix.
 */
package util.assembly;

import util.matrix.Matrix;
import util.matrix.MatrixSink;
import util.matrix.SparseMatrix;
import util.matrix.Workspace;
import util.products.MatrixProducts;
import util.updates.MatrixUpdates;

public class SparseAssembler extends BaseAssembler<Matrix> {

    /**
     * Reused across calls; assembleMatrices reshapes and zeroes it each time.
     */
    SparseMatrix firstMatrix = new SparseMatrix(1, 1, 1);
    SparseMatrix secondMatrix = new SparseMatrix(1, 1, 1);
    Workspace workspace = new Workspace();

    @Override
    protected void setEntry(MatrixSink sink, int row, int col, double value) {
        ((SparseMatrix)sink).addValue(row, col, value);
    }

    @Override
    public void assemble(double[] states, Matrix mass, Matrix stiffness) {
        // Assembles into the internal matrices, not into mass and stiffness themselves.
        assembleMatrices(states, firstMatrix, secondMatrix);
        MatrixProducts.multiply(firstMatrix, mass, workspace);
        MatrixProducts.multiply(secondMatrix, stiffness, workspace);
        MatrixUpdates.apply(mass, workspace);
        MatrixUpdates.apply(stiffness, workspace);
    }

    @Override
    protected void accumulateEntry(MatrixSink sink, int row, int col, double value) {
        ((SparseMatrix)sink).addValue(row, col, value);
    }
}
