package util.geometry2;

import java.io.Serializable;

import util.point.Point3;
import util.format.NumberPrinter;

@SuppressWarnings({"SuppressionAnnotation", "WeakerAccess"})
public class SerializableVector3F extends Point3 implements Serializable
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
		final NumberPrinter printer = new NumberPrinter();
		return this.getClass().getSimpleName() + "" + printer.format(this.x) + "" + printer.format(this.y) + "" + printer.format(this.z) + "}";
	}
}
