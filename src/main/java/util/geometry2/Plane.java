/*
 * Holds the four float coefficients x, y, z and w of a plane as public mutable fields. dot3
 * evaluates x*vx + y*vy + z*vz + w at a point, which is zero for points on the plane. After
 * normalize3 has run, dot3 gives the signed distance to the plane. Equality compares all four
 * coefficients exactly, and set and copyFrom return this so that calls can be chained.
 */
package util.geometry2;

import java.io.Serializable;
import java.util.Objects;

import org.ejml.FancyPrint;

public class Plane implements Serializable{
	public float x, y, z, w;

	public Plane(Plane other) {
		super();
		this.copyFrom(other);
	}

	public Plane(float x, float y, float z, float w) {
		super();
		this.set(x, y, z, w);
	}
	public Plane() {
		super();
	}

	public void setZero() {
		this.set(0f, 0f, 0f, 0f);
	}

    public Plane copy() {
		// Returns a new plane with the same four coefficients that shares no state with this one.
		return new Plane().copyFrom(this);
	}


	public float dot3(final float vx, final float vy, final float vz) {
		// Example: the plane (0, 0, 1, -5) and the point (1, 2, 7) give 7 - 5 = 2.
		return (x * vx + y * vy + z * vz + w);
	}
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public float getZ() {
		return z;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Plane)) return false;
		return isEqualTo((Plane)o);
	}

	public float getW() {
		return w;
	}
	
	public boolean isEqualTo(Plane other) {
		// Exact comparison with no tolerance, so a plane whose coefficients are all scaled by 2
		// compares unequal. A null argument throws NullPointerException.
		return x == other.x && y == other.y && z == other.z && w == other.w;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.x, this.y, this.z, this.w);
	}  

	public void normalize3() {
		// Divides all four coefficients by the length of (x, y, z), so (0, 0, 2, 4) becomes (0, 0,
		// 1, 2). If x, y and z are all zero, the length is zero and every coefficient becomes NaN
		// or infinite.
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		x /= len;
		y /= len;
		z /= len;
		w /= len;
	}
	public void setX(float x) {
		this.x = x;
	}
	public void setY(float y) {
		this.y = y;
	}
	public void setZ(float z) {
		this.z = z;
	}
	public void setW(float w) {
		this.w = w;
	}
	public Plane set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}
	public Plane copyFrom(Plane copy) {
		this.x = copy.x;
		this.y = copy.y;
		this.z = copy.z;
		this.w = copy.w;
		return this;
	}

	@Override
	public String toString() {
		final FancyPrint printer = new FancyPrint();
		final StringBuilder sb = new StringBuilder();
		// Concatenates the class name with each coefficient formatted by FancyPrint and ends with
		// " )".
		sb.append(this.getClass().getSimpleName() + "" + printer.s(this.x) + "" + printer.s(this.y) + "" + printer.s(this.z) + "" + printer.s(this.w) + " )");
		return sb.toString();
	}
}
