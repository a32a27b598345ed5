/*
 * Single-precision counterpart of SerializableVector3D: a Point3D_F32 that is also Serializable.
 * copyFrom copies coordinates and returns this with this type, and toString prints the class name,
 * then the three FancyPrint-formatted coordinates, then "}".
 */
package util.geometry2;

import java.io.Serializable;

import georegression.struct.point.Point3D_F32;
import org.ejml.FancyPrint;

@SuppressWarnings({"SuppressionAnnotation", "WeakerAccess"})
public class SerializableVector3F extends Point3D_F32 implements Serializable
{

	public SerializableVector3F(float x, float y, float z)
	{
		super(x, y, z);
	}

	public SerializableVector3F()
	{
		super();
	}

	public SerializableVector3F copyFrom(final SerializableVector3F copy)
	{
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
