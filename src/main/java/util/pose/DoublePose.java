package util.pose;

import util.geometry.Direction3d;

/**
 * One pose for a transformed 3D object so its rotation and translation.
 */
public class DoublePose {
	/**
	 * An axis scaled by its angle: DoublePoseConversions reads its norm as the angle and zero as
	 * no rotation. toString labels this w and translation v.
	 */
	public Direction3d rotation = new Direction3d();
	public Direction3d translation = new Direction3d();

	public DoublePose() { }

	public DoublePose(double roX, double roY, double roZ, double trX, double trY, double trZ) {
		set(roX, roY, roZ, trX, trY, trZ);
	}

	public DoublePose(Direction3d theRotation, Direction3d theTranslation) {
		rotation.setTo(theRotation);
		translation.setTo(theTranslation);
	}

	public void print() {
		System.out.println(this.toString());
	}

	public void set(double roX, double roY, double roZ, double trX, double trY, double trZ) {
		rotation.set(roX, roY, roZ);
		translation.set(trX, trY, trZ);
	}

	public void copyFrom(DoublePose copyPose) {
		rotation.setTo(copyPose.rotation);
		translation.setTo(copyPose.translation);
	}

	public String toString() {
		return getClass().getSimpleName() + "{w=" + rotation + ", v=" + translation + "}";
	}
}
