// Stands in for the resizable matrix util/assembly reshapes before assembling (not in the tree).
package util.matrix;

public interface ReshapeableMatrix {
    void reshape(int rows, int cols);
}
