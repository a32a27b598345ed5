package util.pose;

import georegression.struct.point.Vector3D_F32;
import org.ejml.data.FMatrixRMaj;
import georegression.struct.so.Rodrigues_F32;
import androidx.annotation.Nullable;
import georegression.misc.GrlConstants;
import org.ejml.dense.row.MatrixFeatures_FDRM;
import org.ejml.dense.row.CommonOps_FDRM;
import georegression.geometry.ConvertRotation3D_F32;
import georegression.geometry.GeometryMath_F32;
import georegression.struct.se.Se3_F32;
import georegression.struct.GeoTuple3D_F32;

/**
 * Conversions between poses, transformation matrices and skew matrices
 */
public class PoseConversions {
	/**
	 * Creates the transformation representation of one pose scaled by a factor
	 *
	 * @param pose Pose
	 * @param scale Scaling factor
	 * @return Transform with rotation as matrix
	 */
	public static Se3_F32 toTransform(FloatPose pose, float scale, @Nullable Se3_F32 result) {
		// scale multiplies the angle and, with no rotation, the translation; a given result is
		// overwritten and returned.
		result = result != null ? result : new Se3_F32();
		float length = pose.rotation.norm();
		// Also keeps the divisions by length below from dividing by zero.
		if(length == 0) {
			CommonOps_FDRM.setIdentity(result.R);
			GeoTuple3D_F32 dest = result.T;
			GeoTuple3D_F32 res = pose.translation;
			dest.x = res.x * scale;
			dest.y = res.y * scale;
			dest.z = res.z * scale;
			return result;
		}
		FMatrixRMaj rot = result.getR();
		// translation calculation by not creating transformation matrix but its product without the homogeneous row with translation
		// components and making use of predefined zeros or ones
		GeoTuple3D_F32 rotationResult = pose.rotation;
		float x = rotationResult.x / length;
		float y = rotationResult.y / length;
		float z = rotationResult.z / length;
		// Example: rotation (0,0,2) with scale 0.5 gives axis (0,0,1) and angle 1; translation
		// (0,0,3) becomes (0,0,3)/2 = (0,0,1.5).
		float w = scale * length;
		ConvertRotation3D_F32.rodriguesToMatrix(x, y, z, w, rot);
		GeoTuple3D_F32 tr = pose.translation;
		// Multiplication C = (I - B)x(A x v) + ((v o A) * w) A
		// cross product of axis and translation
		float vectorCrossX = y * tr.z - z * tr.y;
		float vectorCrossY = z * tr.x - x * tr.z;
		float vectorCrossZ = x * tr.y - y * tr.x;
		float[] r = rot.data;
		float cX = (1 - r[0]) * vectorCrossX - r[1] * vectorCrossY - r[2] * vectorCrossZ;
		float cY = -r[3] * vectorCrossX + (1 - r[4]) * vectorCrossY - r[5] * vectorCrossZ;
		float cZ = -r[6] * vectorCrossX - r[7] * vectorCrossY + (1 - r[8]) * vectorCrossZ;
		float xy = x * y;
		float xz = x * z;
		float yz = y * z;
		Vector3D_F32 direction = result.T;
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
	public static FMatrixRMaj toMatrix4(Se3_F32 source, @Nullable FMatrixRMaj dest) {
		if(dest == null) {
			dest = new FMatrixRMaj(4, 4);
		} else {
			dest.reshape(4, 4);
		}
		// All 16 entries are written, so nothing the reshaped matrix held before survives.
		CommonOps_FDRM.insert(source.R, dest, 0, 0);
		float[] ps = dest.data;
		GeoTuple3D_F32 res = source.T;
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
	public static FMatrixRMaj skewMatrix(FloatPose pose, @Nullable FMatrixRMaj dest) {
		if(dest == null) {
			dest = new FMatrixRMaj(4, 4);
		} else {
			dest.reshape(4, 4);
			float[] ps = dest.data;
			// A reused matrix gets an all-zero bottom row, unlike the 0 0 0 1 of toMatrix4.
			ps[12] = 0;
			ps[13] = 0;
			ps[14] = 0;
			ps[15] = 0;
		}
		float[] ps = dest.data;
		// The top-left 3x3 is the cross-product matrix of rotation: multiplied by p, it gives
		// rotation × p.
		ps[0] = 0;
		GeoTuple3D_F32 rot = pose.rotation;
		ps[1] = -rot.z;
		ps[2] = rot.y;
		GeoTuple3D_F32 res = pose.translation;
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
	public static FloatPose fromTransform(Se3_F32 source, @Nullable FloatPose dest) {
		dest = dest != null ? dest : new FloatPose();
		// Within FLOAT_TOLERANCE of identity, the rotation is taken as zero and the translation is
		// copied, matching toTransform's zero case at scale 1.
		if(MatrixFeatures_FDRM.isIdentity(source.R, GrlConstants.TEST_F32)) {
			dest.rotation.setTo(0, 0, 0);
			dest.translation.setTo(source.T);
		} else {
			Rodrigues_F32 toAxisAngle = new Rodrigues_F32();
			ConvertRotation3D_F32.matrixToRodrigues(source.R, toAxisAngle);
			dest.rotation.setTo(toAxisAngle.unitAxisRotation);
			// calculate translation
			float th = toAxisAngle.theta;
			// Builds A = (I - R)[axis]x + axis axis^T angle and solves A u = t; u times the angle
			// is the pose translation, so this undoes toTransform at scale 1.
			FMatrixRMaj temp1 = CommonOps_FDRM.identity(3);
			CommonOps_FDRM.subtract(temp1, source.R, temp1);
			FMatrixRMaj dr = GeometryMath_F32.crossMatrix(dest.rotation, null);
			CommonOps_FDRM.mult(temp1.copy(), dr, temp1);
			GeoTuple3D_F32 res = dest.rotation;
			float[] raw = temp1.data;
			float x = res.x;
			float y = res.y;
			float z = res.z;
			raw[0] = raw[0] + x * x * th;
			raw[1] = raw[1] + x * y * th;
			raw[2] = raw[2] + x * z * th;
			raw[3] = raw[3] + y * x * th;
			raw[4] = raw[4] + y * y * th;
			raw[5] = raw[5] + y * z * th;
			raw[6] = raw[6] + x * z * th;
			raw[7] = raw[7] + y * z * th;
			raw[8] = raw[8] + z * z * th;
			FMatrixRMaj v = new FMatrixRMaj(3, 1);
			raw = v.data;
			GeoTuple3D_F32 tv = source.T;
			raw[0] = tv.x;
			raw[1] = tv.y;
			raw[2] = tv.z;
			FMatrixRMaj temp2 = new FMatrixRMaj(3, 1);
			CommonOps_FDRM.solve(temp1, v, temp2);
			dest.rotation.scale(toAxisAngle.theta);
			GeoTuple3D_F32 t = dest.translation;
			raw = temp2.data;
			t.x = raw[0];
			t.y = raw[1];
			t.z = raw[2];
			dest.translation.scale(toAxisAngle.theta);
		}
		return dest;
	}
}
