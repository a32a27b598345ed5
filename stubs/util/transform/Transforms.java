// Stands in for the frame transforms util/assembly applies to points (not in the tree).
package util.transform;

import util.geometry.Plane3d;
import util.geometry.Point3d;
import util.pose.Frame;

public final class Transforms {
    public static void transformPoint(Frame frame, Point3d point, Point3d output) {
    }

    public static void transformPlane(Frame frame, Plane3d point, Point3d output) {
    }

    public static void transformHomogeneous(Frame frame, Plane3d point, Plane3d output) {
    }
}
