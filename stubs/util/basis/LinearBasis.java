// Stands in for the default state basis util/assembly's BaseAssembler creates (not in the tree).
package util.basis;

import util.matrix.Matrix3x3;

public class LinearBasis implements Basis {
    public int count() {
        return 0;
    }

    public Matrix3x3 matrixAt(int index) {
        return null;
    }

    public Basis create() {
        return new LinearBasis();
    }

    public void load(double[] states, int offset) {
    }

    public Matrix3x3 axes() {
        return null;
    }
}
