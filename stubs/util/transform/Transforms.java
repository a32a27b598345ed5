// Stands in for the frame transforms util/assembly applies to points (not in the tree).
package util.transform;

import georegression.struct.point.Point4D_F64;
import georegression.struct.point.Point3D_F64;
import util.pose.Frame;

public final class Transforms {
    public static void transformPoint(Frame frame, Point3D_F64 point, Point3D_F64 output) {
    }

    public static void transformPlane(Frame frame, Point4D_F64 point, Point3D_F64 output) {
    }

    public static void transformHomogeneous(Frame frame, Point4D_F64 point, Point4D_F64 output) {
    }
}
