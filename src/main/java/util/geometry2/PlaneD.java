/*
 * Double-precision plane given by four public coefficients x, y, z and w, mirroring Plane. dot3
 * evaluates x*vx + y*vy + z*vz + w at a point, which is zero on the plane. After normalize3, dot3
 * gives the signed distance to the plane. equals delegates to isEqualTo for an exact comparison of
 * all four values, and hashCode hashes the same four values.
 */
package util.geometry2;

import java.io.Serializable;
import java.util.Objects;

import org.ejml.FancyPrint;

@SuppressWarnings("WeakerAccess")
public class PlaneD implements Serializable
{
	@SuppressWarnings("unused")
	public double x, y, z, w;

	public PlaneD(PlaneD copy)
	{
		super();
		// Field values are copied, so the new plane is independent of copy. A null argument throws
		// NullPointerException.
		this.copyFrom(copy);
	}

	public PlaneD(double x, double y, double z, double w)
	{
		super();
		this.set(x, y, z, w);
	}

	public PlaneD()
	{
		super();
	}

    @SuppressWarnings("WeakerAccess")
	public void setZero()
	{
		// The float literals widen to double, so all four coefficients become exactly 0.0.
		this.set(0f, 0f, 0f, 0f);
	}

	@SuppressWarnings("unused")
    public PlaneD copy()
	{
		// Returns a fresh plane holding the same coefficients, so later edits to either one do not
		// affect the other.
		return new PlaneD().copyFrom(this);
	}


	public double dot3(final double vx, final double vy, final double vz)
	{
		// Example: the plane (1, 0, 0, -2) and the point (5, 9, 9) give 5 - 2 = 3.
		return (x * vx + y * vy + z * vz + w);
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) return true;
		if (!(object instanceof PlaneD)) return false;
		return isEqualTo((PlaneD)object);
	}

	public double getW()
	{
		return w;
	}

	public boolean isEqualTo(PlaneD other)
	{
		// Exact double comparison with no tolerance, so planes that differ only by a scale factor
		// are unequal.
		return x == other.x && y == other.y && z == other.z && w == other.w;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, z, w);
	}

	public void normalize3()
	{
        // Scales all four coefficients so that (x, y, z) has unit length, so (3, 0, 4, 10) becomes
        // (0.6, 0, 0.8, 2). A zero normal gives a zero length, and the divisions then produce NaN
        // or infinity.
        double len = Math.sqrt(x * x + y * y + z * z);
		x /= len;
		y /= len;
		z /= len;
		w /= len;
	}

	@SuppressWarnings("SameParameterValue")
	public void setX(double x)
	{
		this.x = x;
	}

	@SuppressWarnings("SameParameterValue")
	public void setY(double y)
	{
		this.y = y;
	}

	@SuppressWarnings("SameParameterValue")
	public void setZ(double z)
	{
		this.z = z;
	}

	@SuppressWarnings("SameParameterValue")
	public void setW(double w)
	{
		this.w = w;
	}


	/**
	 * Assigns all four coefficients and returns this for chaining.
	 */
	public PlaneD set(double x, double y, double z, double w)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}

	public PlaneD copyFrom(PlaneD copy)
	{
		this.x = copy.x;
		this.y = copy.y;
		this.z = copy.z;
		this.w = copy.w;
		return this;
	}

	@Override
	public String toString()
	{
		final FancyPrint printer = new FancyPrint();
		return this.getClass().getSimpleName() + "" +
			printer.s(this.x) + "" +
			printer.s(this.y) + "" +
			printer.s(this.z) + "" +
			printer.s(this.w) + " )";
	}
}
