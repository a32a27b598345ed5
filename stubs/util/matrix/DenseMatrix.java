// Stands in for the dense row-major matrix util/assembly's DenseAssembler adds into (not in the tree).
package util.matrix;

public class DenseMatrix {
    public double[] data = new double[0];
    public int columns;
}
