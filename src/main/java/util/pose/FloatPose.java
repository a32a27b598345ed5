/*
 * Holds a mutable single-precision 3D pose as two public vectors, a rotation and a translation,
 * set by components or copied from another pose.
 */
package util.pose;

import georegression.struct.point.Vector3D_F32;

/**
 * One pose for a transformed 3D object so its rotation and translation.
 */
public class FloatPose {
	/**
	 * The rotation is a three-component vector, labelled w by toString; the translation is
	 * labelled v.
	 */
	public Vector3D_F32 rotation = new Vector3D_F32();
	public Vector3D_F32 translation = new Vector3D_F32();

	public FloatPose() { }

	public FloatPose(float roX, float roY, float roZ, float trX, float trY, float trZ) {
		set(roX, roY, roZ, trX, trY, trZ);
	}

	/**
	 * This pose owns its vector objects; the arguments are only read through setTo and never
	 * stored.
	 */
	public FloatPose(Vector3D_F32 theRotation, Vector3D_F32 theTranslation) {
		rotation.setTo(theRotation);
		translation.setTo(theTranslation);
	}

	public void print() {
		System.out.println(this.toString());
	}

	public void set(float roX, float roY, float roZ, float trX, float trY, float trZ) {
		rotation.setTo(roX, roY, roZ);
		translation.setTo(trX, trY, trZ);
	}

	/**
	 * Writes copyPose's components into this pose's own vectors, leaving no vector objects shared
	 * between the two poses.
	 */
	public void copyFrom(FloatPose copyPose) {
		rotation.setTo(copyPose.rotation);
		translation.setTo(copyPose.translation);
	}

	/**
	 * Output has the form SimpleName{w=rotation, v=translation}, so a subclass shows its own name.
	 */
	public String toString() {
		return getClass().getSimpleName() + "{w=" + rotation + ", v=" + translation + "}";
	}
}
