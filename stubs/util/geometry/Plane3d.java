// Stands in for the homogeneous point util/assembly reads and writes (not in the tree).
package util.geometry;

import util.tuple.Vector4d;

public class Plane3d extends Vector4d {
    public void set(double x, double y, double z, double w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
