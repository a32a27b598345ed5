/*
 * Mutable 3D line stored as a point on the line plus a direction vector, both single-precision
 * georegression objects held by reference. Most constructors and copy methods copy values into
 * this line's own point and slope objects, while setPoint(Point3D_F32) and the getters share them.
 * Points along the line are point + slope * n, computed into a new object by pointAt or into a
 * caller's object by extrapolate.
 */
package util.geometry3;

import java.io.Serializable;

import org.ejml.FancyPrint;
import georegression.struct.point.Vector3D_F32;
import georegression.struct.point.Point3D_F32;

public class Line3 implements Serializable
{
    public Point3D_F32 point;
    public Vector3D_F32 slope;

    /**
     * The no-argument constructor runs first so point and slope exist before their values are set.
     */
    public Line3(final float x, final float y, final float z, final float n, final float n2, final float n3) {
        this();
        this.point.setTo(x, y, z);
        this.slope.setTo(n, n2, n3);
    }

    /**
     * Copies the values of point3 and direction3, so later changes to those arguments do not move
     * this line.
     */
    public Line3(final Point3D_F32 point3, final Vector3D_F32 direction3) {
        this();
        this.copyPoint(point3);
        this.copySlope(direction3);
    }

    public Line3() {
        this.point = new Point3D_F32();
        this.slope = new Vector3D_F32();
    }

    public Line3(final Line3 line3) {
        this();
        this.point.setTo(line3.point);
        this.slope.setTo(line3.slope);
    }

    /**
     * With false, point and slope stay null, so the public fields must be assigned before any
     * method that reads them is called.
     */
    public Line3(final boolean b) {
        if (b) {
            this.point = new Point3D_F32();
            this.slope = new Vector3D_F32();
        }
    }

    public void setZero() {
        this.point.zero();
        this.slope.zero();
    }

    /**
     * Uses the copying constructor, so the new line owns separate point and slope objects.
     */
    public Line3 copy() {
        return new Line3(this.point, this.slope);
    }

    /**
     * Returns the internal Point3D_F32, as getPointRef does; changes through it move this line.
     */
    public Point3D_F32 getPoint() {
        return this.point;
    }

    public Point3D_F32 getPointRef() {
        return this.point;
    }

    /**
     * Allocates a new point at parameter n; for point (1,2,3) and slope (0,1,0), n = 2 gives
     * (1,4,3).
     */
    public Point3D_F32 pointAt(final float n) {
        return new Point3D_F32(this.slope.x * n + this.point.x, this.slope.y * n + this.point.y, this.slope.z * n + this.point.z);
    }

    /**
     * Returns the internal Vector3D_F32, not a copy.
     */
    public Vector3D_F32 getSlope() {
        return this.slope;
    }

    public final float getSlopeX() {
        return this.slope.x;
    }

    public final float getSlopeY() {
        return this.slope.y;
    }

    public final float getSlopeZ() {
        return this.slope.z;
    }

    public final float getX() {
        return this.point.x;
    }

    public final float getY() {
        return this.point.y;
    }

    public final float getZ() {
        return this.point.z;
    }

    /**
     * Compares the stored point and slope component-wise within tolerance n, so the same geometric
     * line written with another point or a scaled slope is not near.
     */
    public boolean isNear(final Line3 line3, final float n) {
        return this.point.isIdentical(line3.point, n) && this.slope.isIdentical(line3.slope, n);
    }

    public void setPoint(final Point3D_F32 point) {
        // Keeps the caller's Point3D_F32 itself, so later changes on either side are shared.
        this.point = point;
    }

    /**
     * Writes into the current point object, which is shared with the caller after
     * setPoint(Point3D_F32).
     */
    public void setPoint(final float x, final float y, final float z) {
        this.point.x = x;
        this.point.y = y;
        this.point.z = z;
    }

    public void copyPoint(final Point3D_F32 point) {
        this.point.setTo(point);
    }

    /**
     * Uses the same formula as pointAt but writes into the caller's point, avoiding an allocation;
     * n = 0 yields the stored point.
     */
    public void extrapolate(final float n, final Point3D_F32 point) {
        point.x = this.point.x + this.slope.x * n;
        point.y = this.point.y + this.slope.y * n;
        point.z = this.point.z + this.slope.z * n;
    }

    public void setSlope(final float x, final float y, final float z) {
        this.slope.x = x;
        this.slope.y = y;
        this.slope.z = z;
    }

    public void copySlope(final Vector3D_F32 direction3) {
        this.slope.setTo(direction3);
    }

    public Line3 set(final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.point.setTo(n, n2, n3);
        this.slope.setTo(n4, n5, n6);
        return this;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the two parts that equals compares.
        return this.point.hashCode() + this.slope.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Line3)) {
            return false;
        }
        final Line3 line3 = (Line3)o;
        return this.point.equals(line3.point) && this.slope.equals(line3.slope);
    }

    @Override
    public String toString() {
        final FancyPrint numberPrinter = new FancyPrint();
        return this.getClass().getSimpleName() + " P( " + numberPrinter.s(this.point.x) + " " + numberPrinter.s(this.point.y) + " " + numberPrinter.s(this.point.z) + " ) Slope( " + numberPrinter.s(this.slope.x) + " " + numberPrinter.s(this.slope.y) + " " + numberPrinter.s(this.slope.z) + " )";
    }

    public Line3 copyFrom(final Line3 line3) {
        this.point.setTo(line3.point);
        this.slope.setTo(line3.slope);
        return this;
    }
}
