// Stands in for the 3-D direction util/assembly reads (not in the tree): its coordinates.
package util.geometry;

public class Direction3d {
    public double x, y, z;
}
