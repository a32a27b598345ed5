package util.geometry2;

import java.io.Serializable;

import util.point.Point3d;
import util.format.NumberPrinter;

@SuppressWarnings("WeakerAccess")
public class SerializableVector3D extends Point3d implements Serializable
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
		super.setTo(copy);
		return this;
	}

	@Override
	public String toString()
	{
		final NumberPrinter printer = new NumberPrinter();
		return this.getClass().getSimpleName() + "" + printer.format(this.x) + "" + printer.format(this.y) + "" + printer.format(this.z) + "}";
	}
}
