package util.pose;

import util.geometry.Direction3;

/**
 * One pose for a transformed 3D object so its rotation and translation.
 */
public class FloatPose {
	/**
	 * An axis scaled by its angle: PoseConversions reads its norm as the angle and zero as no
	 * rotation. toString labels this w and translation v.
	 */
	public Direction3 rotation = new Direction3();
	public Direction3 translation = new Direction3();

	public FloatPose() { }

	public FloatPose(float roX, float roY, float roZ, float trX, float trY, float trZ) {
		set(roX, roY, roZ, trX, trY, trZ);
	}

	public FloatPose(Direction3 theRotation, Direction3 theTranslation) {
		rotation.setTo(theRotation);
		translation.setTo(theTranslation);
	}

	public void print() {
		System.out.println(this.toString());
	}

	public void set(float roX, float roY, float roZ, float trX, float trY, float trZ) {
		rotation.set(roX, roY, roZ);
		translation.set(trX, trY, trZ);
	}

	public void copyFrom(FloatPose copyPose) {
		rotation.setTo(copyPose.rotation);
		translation.setTo(copyPose.translation);
	}

	public String toString() {
		return getClass().getSimpleName() + "{w=" + rotation + ", v=" + translation + "}";
	}
}
