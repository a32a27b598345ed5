/*
 * Dense assembler: setEntry overwrites an entry through the sink, accumulateEntry adds into the
 * row-major data array, and assemble fills the passed mass and stiffness matrices directly.
 */
package util.assembly;

import util.matrix.DenseMatrix;
import util.matrix.Matrix3x3;
import util.matrix.MatrixSink;

public class DenseAssembler extends BaseAssembler<Matrix3x3> {

    @Override
    protected void setEntry(MatrixSink sink, int row, int col, double value) {
        sink.setValue(row, col, value);
    }

    @Override
    public void assemble(double[] states, Matrix3x3 mass, Matrix3x3 stiffness) {
        assembleMatrices(states, mass, stiffness);
    }

    @Override
    protected void accumulateEntry(MatrixSink sink, int row, int col, double value) {
        DenseMatrix dense = (Matrix3x3)sink;
        // Row-major index: row 2, column 5 in a 10-column matrix is element 25.
        dense.data[row * dense.columns + col] += value;
    }
}
