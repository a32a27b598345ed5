// Stands in for the dense matrix util/assembly uses for rotations and its dense output (not in the tree).
package util.matrix;

public class Matrix3x3 extends DenseMatrix implements MatrixSink, ReshapeableMatrix {
    public Matrix3x3(int rows, int cols) {
    }

    public double get(int row, int col) {
        return 0;
    }

    public void set(Matrix3x3 other) {
    }

    public void setValue(int row, int col, double value) {
    }

    public void zero() {
    }

    public void reshape(int rows, int cols) {
    }
}
