/*
 * Declares matrix operations over EJML Matrix subtypes: shape and index queries, squareness and
 * symmetry checks, copying and inversion.
 */
package util.matrix2;

import org.ejml.data.Matrix;

import util.operation.GenericOperation;

public interface MatrixOperation<T extends Matrix> extends GenericOperation<T> {
    boolean isSquare();

    boolean isSymmetric();

    T invert(T matrix);

    T copy(T matrix);

    int getRows();

    int[] getShape();

    int[] getIndices();
}
