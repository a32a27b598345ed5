package util.geometry2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Objects;

import util.point.Direction3;
import util.point.Point3;
import util.format.NumberFormatting;

public class Line3 implements Serializable{
	public Point3 position = new Point3();
	public Direction3 rotation = new Direction3();
	
	public Line3(Line3 other) {
		super();
		this.copyFrom(other);
	}
	public Line3(final Point3 position,final Direction3 rotation) {
		super();
		this.set(position,rotation);
	}
	public Line3(float x, float y, float z, float rx, float ry, float rz) {
		super();
		this.set(x,y,z,rx,ry,rz);
	}
	public Line3() {
		super();
	}

	public void setZero() {
		position.setZero();
		rotation.setZero();
	}
	
	public Direction3 getRotation() {
		return rotation;
	}
	public Point3 getPosition() {
		return position;
    }
    
	public void setRotation(Direction3 vec3) {
		rotation.setTo(vec3);
	}
	public void setPosition(Point3 vec3) {
		position.setTo(vec3);
    }
     
	public Line3 set(float x, float y, float z, float rx, float ry, float rz) {
        position.set(x,y,z);
        rotation.set(rx,ry,rz);
		return this;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o instanceof Line3) {
	        Line3 other = (Line3) o;
			return position.equals(other.position) && rotation.equals(other.rotation);
		} else {
			return false;
		}
	}

	public Line3 copyFrom(Line3 copy) {
        position.setTo(copy.position);
        rotation.setTo(copy.rotation);
		return this;
	}

    public Line3 set(Point3 position, Direction3 rotation) {
		this.position.setTo(position);
		this.rotation.setTo(rotation);
		return this;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(position,rotation);
    }
    
    @Override
	public String toString() {
		final DecimalFormat fmt = new DecimalFormat("#");
		final String xTxt = NumberFormatting.format(position.x, fmt, 11,4);
		final String yTxt =  NumberFormatting.format(position.y, fmt, 11,4);
		final String zTxt =  NumberFormatting.format(position.z, fmt, 11,4);
		final String rxTxt =  NumberFormatting.format(rotation.x, fmt, 11,4);
		final String ryTxt =  NumberFormatting.format(rotation.y, fmt, 11,4);
		final String rzTxt =  NumberFormatting.format(rotation.z, fmt, 11,4);
		final StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName() + "" +xTxt + " , " + yTxt + " , " + zTxt + "" +rxTxt + " , " + ryTxt + " , " + rzTxt + ") }");
		return sb.toString();
	}
	
	
}
