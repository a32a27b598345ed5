/*
 * Double-precision pairing of a position point and a rotation vector, with the same structure as
 * Line3. Both objects are allocated once per instance, and every setter, constructor and copyFrom
 * writes into them through setTo instead of keeping the caller's objects. The getters and public
 * fields expose those owned objects directly. equals and hashCode both use exactly these two
 * components.
 */
package util.geometry2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Objects;

import georegression.struct.point.Vector3D_F64;
import georegression.struct.point.Point3D_F64;
import org.ejml.UtilEjml;

@SuppressWarnings("WeakerAccess")
public class PlaneNormalD implements Serializable
{
	public Point3D_F64 position = new Point3D_F64();
	public Vector3D_F64 rotation = new Vector3D_F64();

	public PlaneNormalD(PlaneNormalD copy)
	{
		super();
		// Field initializers have already created position and rotation, so copyFrom only copies
		// coordinates into them. A null copy throws NullPointerException.
		this.copyFrom(copy);
	}

	public PlaneNormalD(final Point3D_F64 position, final Vector3D_F64 rotation)
	{
		super();
		this.set(position, rotation);
	}

	public PlaneNormalD(double x, double y, double z, double rx, double ry, double rz)
	{
		super();
		this.set(x, y, z, rx, ry, rz);
	}

	public PlaneNormalD()
	{
		super();
	}

    @SuppressWarnings("WeakerAccess")
	public void setZero()
	{
		// Zeroes the coordinates in place, so references previously returned by the getters stay
		// valid and now read zero.
		position.zero();
		rotation.zero();
	}

	public Vector3D_F64 getRotation()
	{
		// Returns the owned vector, not a copy, so mutating it mutates this object.
		return rotation;
	}

	public Point3D_F64 getPosition()
	{
		// Returns the owned point, not a copy, so mutating it mutates this object.
		return position;
    }

	public void setRotation(Vector3D_F64 vec3)
	{
		rotation.setTo(vec3);
	}

	public void setPosition(Point3D_F64 vec3)
	{
		position.setTo(vec3);
    }

	public PlaneNormalD set(double x, double y, double z, double rx, double ry, double rz)
	{
        // Example: set(1, 2, 3, 0, 0, 1) places the point at (1, 2, 3) and the vector at (0, 0, 1)
        // and returns this.
        position.setTo(x,y,z);
        rotation.setTo(rx,ry,rz);
		return this;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		if (o instanceof PlaneNormalD)
        {
	        PlaneNormalD other = (PlaneNormalD) o;
			return position.equals(other.position) && rotation.equals(other.rotation);
		}
        else
        {
			return false;
		}
	}

	public PlaneNormalD copyFrom(PlaneNormalD copy)
	{
        // After this call, the two objects hold equal values but still own separate point and
        // vector objects.
        position.setTo(copy.position);
        rotation.setTo(copy.rotation);
		return this;
	}

    public PlaneNormalD set(Point3D_F64 position, Vector3D_F64 rotation)
	{
		// Coordinates are copied, so the arguments may be reused or changed by the caller
		// afterwards.
		this.position.setTo(position);
		this.rotation.setTo(rotation);
		return this;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(position,rotation);
    }

    @Override
	public String toString()
	{
		// Each coordinate is formatted through UtilEjml.fancyString with the same format settings.
		// Position values are joined by " , ", then the rotation values follow, and the text
		// closes with ") }".
		final DecimalFormat fmt = new DecimalFormat("#");
		final String xTxt = UtilEjml.fancyString(position.x, fmt, 11,4);
		final String yTxt =  UtilEjml.fancyString(position.y, fmt, 11,4);
		final String zTxt =  UtilEjml.fancyString(position.z, fmt, 11,4);
		final String rxTxt =  UtilEjml.fancyString(rotation.x, fmt, 11,4);
		final String ryTxt =  UtilEjml.fancyString(rotation.y, fmt, 11,4);
		final String rzTxt =  UtilEjml.fancyString(rotation.z, fmt, 11,4);
		return this.getClass().getSimpleName() + "" +xTxt + " , " + yTxt + " , " + zTxt + "" +rxTxt + " , " + ryTxt + " , " + rzTxt + ") }";
	}
}
