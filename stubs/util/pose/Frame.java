// Stands in for the rigid frame (rotation axes and origin) util/assembly composes (not in the tree).
package util.pose;

import georegression.struct.point.Vector3D_F64;
import util.matrix.Matrix3x3;

public class Frame {
    public Matrix3x3 axes = new Matrix3x3(3, 3);
    public Vector3D_F64 origin = new Vector3D_F64();

    public Matrix3x3 axes() {
        return axes;
    }

    public void set(Frame other) {
    }

    public void multiply(Frame other, Frame output) {
    }
}
