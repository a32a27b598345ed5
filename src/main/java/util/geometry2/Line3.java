/*
 * Represents a 3D line as a position point and a rotation vector, both single-precision
 * georegression objects created with each instance and owned by it. Constructors and setters copy
 * coordinates into these owned objects through setTo, so a caller's point or vector is never
 * stored. The getters and public fields expose the owned objects themselves, so editing them edits
 * the line. equals and hashCode are both built from the same two components.
 */
package util.geometry2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Objects;

import georegression.struct.point.Vector3D_F32;
import georegression.struct.point.Point3D_F32;
import org.ejml.UtilEjml;

public class Line3 implements Serializable{
	public Point3D_F32 position = new Point3D_F32();
	public Vector3D_F32 rotation = new Vector3D_F32();
	
	/**
	 * Field initializers run before this body, so copyFrom writes into freshly created objects. A
	 * null argument throws NullPointerException.
	 */
	public Line3(Line3 other) {
		super();
		this.copyFrom(other);
	}
	public Line3(final Point3D_F32 position,final Vector3D_F32 rotation) {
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

	/**
	 * Resets all six coordinates to zero in place and keeps the same point and vector objects.
	 */
	public void setZero() {
		position.zero();
		rotation.zero();
	}
	
	/**
	 * Returns the owned vector, not a copy, so changes made through it change this line.
	 */
	public Vector3D_F32 getRotation() {
		return rotation;
	}
	public Point3D_F32 getPosition() {
		return position;
    }
    
	public void setRotation(Vector3D_F32 vec3) {
		rotation.setTo(vec3);
	}
	public void setPosition(Point3D_F32 vec3) {
		position.setTo(vec3);
    }
     
	/**
	 * Returns this so that calls can be chained, for example new Line3().set(1, 2, 3, 0, 0, 1).
	 */
	public Line3 set(float x, float y, float z, float rx, float ry, float rz) {
        position.setTo(x,y,z);
        rotation.setTo(rx,ry,rz);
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

	/**
	 * Copies coordinates rather than references, so later changes to copy do not affect this line.
	 */
	public Line3 copyFrom(Line3 copy) {
        position.setTo(copy.position);
        rotation.setTo(copy.rotation);
		return this;
	}

    public Line3 set(Point3D_F32 position, Vector3D_F32 rotation) {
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
		// Builds the class name followed by the three position values and then the three rotation
		// values, each formatted by UtilEjml.fancyString. Values within a triple are joined by " ,
		// " and the text ends with ") }".
		final DecimalFormat fmt = new DecimalFormat("#");
		final String xTxt = UtilEjml.fancyString(position.x, fmt, 11,4);
		final String yTxt =  UtilEjml.fancyString(position.y, fmt, 11,4);
		final String zTxt =  UtilEjml.fancyString(position.z, fmt, 11,4);
		final String rxTxt =  UtilEjml.fancyString(rotation.x, fmt, 11,4);
		final String ryTxt =  UtilEjml.fancyString(rotation.y, fmt, 11,4);
		final String rzTxt =  UtilEjml.fancyString(rotation.z, fmt, 11,4);
		final StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName() + "" +xTxt + " , " + yTxt + " , " + zTxt + "" +rxTxt + " , " + ryTxt + " , " + rzTxt + ") }");
		return sb.toString();
	}
	
	
}
