// Stands in for the state basis of util/assembly's BaseAssembler (a mesh/matrix assembler; not in the tree): its count, matrices and load.
package util.basis;

import util.matrix.Matrix3x3;

public interface Basis {
    int count();

    Matrix3x3 matrixAt(int index);

    Basis create();

    void load(double[] states, int offset);

    Matrix3x3 axes();
}
