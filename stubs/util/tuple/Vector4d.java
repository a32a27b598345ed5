// Stands in for the four-component tuple util/assembly reads (not in the tree).
package util.tuple;

public class Vector4d {
    public double x, y, z, w;
}
