// Stands in for the work buffers util/assembly's SparseAssembler shares between its products (not in the tree).
package util.matrix;

public class Workspace {
}
