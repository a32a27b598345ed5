package util.geometry2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Objects;

import util.point.Direction3d;
import util.point.Point3d;
import util.format.NumberFormatting;

@SuppressWarnings("WeakerAccess")
public class PlaneNormalD implements Serializable
{
	public Point3d position = new Point3d();
	public Direction3d rotation = new Direction3d();

	public PlaneNormalD(PlaneNormalD copy)
	{
		super();
		this.copyFrom(copy);
	}

	public PlaneNormalD(final Point3d position, final Direction3d rotation)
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
		position.setZero();
		rotation.setZero();
	}

	public Direction3d getRotation()
	{
		return rotation;
	}

	public Point3d getPosition()
	{
		return position;
    }

	public void setRotation(Direction3d vec3)
	{
		rotation.setTo(vec3);
	}

	public void setPosition(Point3d vec3)
	{
		position.setTo(vec3);
    }

	public PlaneNormalD set(double x, double y, double z, double rx, double ry, double rz)
	{
        position.set(x,y,z);
        rotation.set(rx,ry,rz);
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
        position.setTo(copy.position);
        rotation.setTo(copy.rotation);
		return this;
	}

    public PlaneNormalD set(Point3d position, Direction3d rotation)
	{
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
		final DecimalFormat fmt = new DecimalFormat("#");
		final String xTxt = NumberFormatting.format(position.x, fmt, 11,4);
		final String yTxt =  NumberFormatting.format(position.y, fmt, 11,4);
		final String zTxt =  NumberFormatting.format(position.z, fmt, 11,4);
		final String rxTxt =  NumberFormatting.format(rotation.x, fmt, 11,4);
		final String ryTxt =  NumberFormatting.format(rotation.y, fmt, 11,4);
		final String rzTxt =  NumberFormatting.format(rotation.z, fmt, 11,4);
		return this.getClass().getSimpleName() + "" +xTxt + " , " + yTxt + " , " + zTxt + "" +rxTxt + " , " + ryTxt + " , " + rzTxt + ") }";
	}
}
