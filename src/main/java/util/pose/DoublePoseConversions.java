package util.pose;

import georegression.struct.point.Vector3D_F64;
import org.ejml.data.DMatrixRMaj;
import georegression.struct.so.Rodrigues_F64;
import androidx.annotation.Nullable;
import georegression.misc.GrlConstants;
import org.ejml.dense.row.MatrixFeatures_DDRM;
import org.ejml.dense.row.CommonOps_DDRM;
import georegression.geometry.ConvertRotation3D_F64;
import georegression.geometry.GeometryMath_F64;
import georegression.struct.se.Se3_F64;
import georegression.struct.GeoTuple3D_F64;

/**
 * Conversions between poses, transformation matrices and skew matrices
 */
public class DoublePoseConversions {
	/**
	 * Creates the transformation representation of one pose scaled by a factor
	 *
	 * @param pose Pose
	 * @param scale Scaling factor
	 * @return Transform with rotation as matrix
	 */
	public static Se3_F64 toTransform(DoublePose pose, double scale, @Nullable Se3_F64 result) {
		// scale multiplies the angle and, with no rotation, the translation; a given result is
		// overwritten and returned.
		result = result != null ? result : new Se3_F64();
		double length = pose.rotation.norm();
		// Also keeps the divisions by length below from dividing by zero.
		if(length == 0) {
			CommonOps_DDRM.setIdentity(result.R);
			GeoTuple3D_F64 dest = result.T;
			GeoTuple3D_F64 res = pose.translation;
			dest.x = res.x * scale;
			dest.y = res.y * scale;
			dest.z = res.z * scale;
			return result;
		}
		DMatrixRMaj rot = result.getR();
		// translation calculation by not creating transformation matrix but its product without the homogeneous row with translation
		// components and making use of predefined zeros or ones
		GeoTuple3D_F64 rotationResult = pose.rotation;
		double x = rotationResult.x / length;
		double y = rotationResult.y / length;
		double z = rotationResult.z / length;
		// Example: rotation (0,0,2) with scale 0.5 gives axis (0,0,1) and angle 1; translation
		// (0,0,3) becomes (0,0,3)/2 = (0,0,1.5).
		double w = scale * length;
		ConvertRotation3D_F64.rodriguesToMatrix(x, y, z, w, rot);
		GeoTuple3D_F64 tr = pose.translation;
		// Multiplication C = (I - B)x(A x v) + ((v o A) * w) A
		// cross product of axis and translation
		double vectorCrossX = y * tr.z - z * tr.y;
		double vectorCrossY = z * tr.x - x * tr.z;
		double vectorCrossZ = x * tr.y - y * tr.x;
		double[] r = rot.data;
		double cX = (1 - r[0]) * vectorCrossX - r[1] * vectorCrossY - r[2] * vectorCrossZ;
		double cY = -r[3] * vectorCrossX + (1 - r[4]) * vectorCrossY - r[5] * vectorCrossZ;
		double cZ = -r[6] * vectorCrossX - r[7] * vectorCrossY + (1 - r[8]) * vectorCrossZ;
		double xy = x * y;
		double xz = x * z;
		double yz = y * z;
		Vector3D_F64 direction = result.T;
		direction.x = cX + (x * x * tr.x + xy * tr.y + xz * tr.z) * w;
		direction.y = cY + (xy * tr.x + y * y * tr.y + yz * tr.z) * w;
		direction.z = cZ + (xz * tr.x + yz * tr.y + z * z * tr.z) * w;
		// tr was not divided by length above, so the whole sum is divided once here.
		direction.divideIP(length);
		return result;
	}

	/**
	 * Creates one matrix in projective space (with 4 columns and rows) which can be used to transform 3D space.
	 *
	 * @param dest Destination matrix
	 */
	public static DMatrixRMaj toMatrix4(Se3_F64 source, @Nullable DMatrixRMaj dest) {
		if(dest == null) {
			dest = new DMatrixRMaj(4, 4);
		} else {
			dest.reshape(4, 4);
		}
		// All 16 entries are written, so nothing the reshaped matrix held before survives.
		CommonOps_DDRM.insert(source.R, dest, 0, 0);
		double[] ps = dest.data;
		GeoTuple3D_F64 res = source.T;
		ps[3] = res.x;
		ps[7] = res.y;
		ps[11] = res.z;
		ps[12] = 0;
		ps[13] = 0;
		ps[14] = 0;
		ps[15] = 1;
		return dest;
	}

	/**
	 * Generates the transformation skew matrix of one pose.
	 */
	public static DMatrixRMaj skewMatrix(DoublePose pose, @Nullable DMatrixRMaj dest) {
		if(dest == null) {
			dest = new DMatrixRMaj(4, 4);
		} else {
			dest.reshape(4, 4);
			double[] ps = dest.data;
			// A reused matrix gets an all-zero bottom row, unlike the 0 0 0 1 of toMatrix4.
			ps[12] = 0;
			ps[13] = 0;
			ps[14] = 0;
			ps[15] = 0;
		}
		double[] ps = dest.data;
		// The top-left 3x3 is the cross-product matrix of rotation: multiplied by p, it gives
		// rotation × p.
		ps[0] = 0;
		GeoTuple3D_F64 rot = pose.rotation;
		ps[1] = -rot.z;
		ps[2] = rot.y;
		GeoTuple3D_F64 res = pose.translation;
		ps[3] = res.x;
		ps[4] = rot.z;
		ps[5] = 0;
		ps[6] = -rot.x;
		ps[7] = res.y;
		ps[8] = -rot.y;
		ps[9] = rot.x;
		ps[10] = 0;
		ps[11] = res.z;
		return dest;
	}

	/** Extracts position and orientation from the given transform.
	 *
	 * @param dest Destination Pose
	 * @return Pose extracted
	 */
	public static DoublePose fromTransform(Se3_F64 source, @Nullable DoublePose dest) {
		dest = dest != null ? dest : new DoublePose();
		// Within DOUBLE_TOLERANCE of identity, the rotation is taken as zero and the translation
		// is copied, matching toTransform's zero case at scale 1.
		if(MatrixFeatures_DDRM.isIdentity(source.R, GrlConstants.TEST_F64)) {
			dest.rotation.setTo(0, 0, 0);
			dest.translation.setTo(source.T);
		} else {
			Rodrigues_F64 toAxisAngle = new Rodrigues_F64();
			ConvertRotation3D_F64.matrixToRodrigues(source.R, toAxisAngle);
			dest.rotation.setTo(toAxisAngle.unitAxisRotation);
			// calculate translation
			double th = toAxisAngle.theta;
			// Builds A = (I - R)[axis]x + axis axis^T angle and solves A u = t; u times the angle
			// is the pose translation, so this undoes toTransform at scale 1.
			DMatrixRMaj temp1 = CommonOps_DDRM.identity(3);
			CommonOps_DDRM.subtract(temp1, source.R, temp1);
			DMatrixRMaj dr = GeometryMath_F64.crossMatrix(dest.rotation, null);
			// A copy is the left operand so the input and output are different objects.
			CommonOps_DDRM.mult(temp1.copy(), dr, temp1);
			GeoTuple3D_F64 res = dest.rotation;
			double[] raw = temp1.data;
			double x = res.x;
			double y = res.y;
			double z = res.z;
			raw[0] = raw[0] + x * x * th;
			raw[1] = raw[1] + x * y * th;
			raw[2] = raw[2] + x * z * th;
			raw[3] = raw[3] + y * x * th;
			raw[4] = raw[4] + y * y * th;
			raw[5] = raw[5] + y * z * th;
			raw[6] = raw[6] + x * z * th;
			raw[7] = raw[7] + y * z * th;
			raw[8] = raw[8] + z * z * th;
			DMatrixRMaj v = new DMatrixRMaj(3, 1);
			raw = v.data;
			GeoTuple3D_F64 tv = source.T;
			raw[0] = tv.x;
			raw[1] = tv.y;
			raw[2] = tv.z;
			DMatrixRMaj temp2 = new DMatrixRMaj(3, 1);
			CommonOps_DDRM.solve(temp1, v, temp2);
			dest.rotation.scale(toAxisAngle.theta);
			GeoTuple3D_F64 t = dest.translation;
			raw = temp2.data;
			t.x = raw[0];
			t.y = raw[1];
			t.z = raw[2];
			dest.translation.scale(toAxisAngle.theta);
		}
		return dest;
	}
}
