// Stands in for the matrix util/assembly writes its entries into (not in the tree).
package util.matrix;

public interface MatrixSink {
    void setValue(int row, int col, double value);

    void zero();
}
