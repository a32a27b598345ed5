// Stands in for the 3-D point util/assembly reads (not in the tree): its coordinates.
package util.geometry;

public class Point3d {
    public double x, y, z;
}
