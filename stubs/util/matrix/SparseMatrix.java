// Stands in for the sparse matrix util/assembly's SparseAssembler fills (not in the tree).
package util.matrix;

public class SparseMatrix implements Matrix, ReshapeableMatrix {
    public SparseMatrix(int rows, int cols, int nonZero) {
    }

    public void addValue(int row, int col, double value) {
    }

    public void setValue(int row, int col, double value) {
    }

    public void zero() {
    }

    public void reshape(int rows, int cols) {
    }
}
