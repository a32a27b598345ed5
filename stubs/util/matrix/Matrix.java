// Stands in for the sparse-side matrix util/assembly's SparseAssembler fills (not in the tree).
package util.matrix;

public interface Matrix extends MatrixSink {
}
