/*
 * Holds a mutable double-precision 3D pose as two public vectors, a rotation and a translation,
 * set by components or copied from another pose.
 */
package util.pose;

import georegression.struct.point.Vector3D_F64;

/**
 * One pose for a transformed 3D object so its rotation and translation.
 */
public class DoublePose {
	/**
	 * The rotation is a three-component vector, labelled w by toString; the translation is
	 * labelled v.
	 */
	public Vector3D_F64 rotation = new Vector3D_F64();
	public Vector3D_F64 translation = new Vector3D_F64();

	public DoublePose() { }

	public DoublePose(double roX, double roY, double roZ, double trX, double trY, double trZ) {
		set(roX, roY, roZ, trX, trY, trZ);
	}

	/**
	 * The pose keeps its own vector objects; the arguments are read through setTo and never
	 * stored.
	 */
	public DoublePose(Vector3D_F64 theRotation, Vector3D_F64 theTranslation) {
		rotation.setTo(theRotation);
		translation.setTo(theTranslation);
	}

	public void print() {
		System.out.println(this.toString());
	}

	public void set(double roX, double roY, double roZ, double trX, double trY, double trZ) {
		rotation.setTo(roX, roY, roZ);
		translation.setTo(trX, trY, trZ);
	}

	/**
	 * Reads components from copyPose into this pose's existing vectors, so the two poses share no
	 * vector objects.
	 */
	public void copyFrom(DoublePose copyPose) {
		rotation.setTo(copyPose.rotation);
		translation.setTo(copyPose.translation);
	}

	/**
	 * Prints as SimpleName{w=rotation, v=translation}, so a subclass shows its own name.
	 */
	public String toString() {
		return getClass().getSimpleName() + "{w=" + rotation + ", v=" + translation + "}";
	}
}
