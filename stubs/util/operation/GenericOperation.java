// Stands in for the generic operation contract that util.matrix2.MatrixOperation extends (origin not in the tree); no member of it is called here.
package util.operation;

public interface GenericOperation<T> {
}
