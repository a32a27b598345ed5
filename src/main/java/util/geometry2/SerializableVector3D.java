/*
 * Double-precision 3D point that adds Serializable to Point3D_F64. It provides a copyFrom that
 * returns this with its own type for chaining, and a toString that prints the class name followed
 * by the three FancyPrint-formatted coordinates and a closing "}".
 */
package util.geometry2;

import java.io.Serializable;

import georegression.struct.point.Point3D_F64;
import org.ejml.FancyPrint;

@SuppressWarnings("WeakerAccess")
public class SerializableVector3D extends Point3D_F64 implements Serializable
{

	public SerializableVector3D(final double x, final double y, final double z)
	{
		super(x, y, z);
	}

	public SerializableVector3D()
	{
		super();
	}

	@SuppressWarnings("UnusedReturnValue")
	public SerializableVector3D copyFrom(final SerializableVector3D copy)
	{
		// Copies the three coordinates from copy through the superclass setTo.
		super.setTo(copy);
		return this;
	}

	@Override
	public String toString()
	{
		final FancyPrint printer = new FancyPrint();
		return this.getClass().getSimpleName() + "" + printer.s(this.x) + "" + printer.s(this.y) + "" + printer.s(this.z) + "}";
	}
}
