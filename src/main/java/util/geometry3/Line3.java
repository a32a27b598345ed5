package util.geometry3;

import java.io.Serializable;

import util.format.NumberPrinter;
import util.points.Direction3;
import util.points.Point3;

/**
 * Point and slope are public and mutable; equals and hashCode both depend on the two of them.
 */
public class Line3 implements Serializable
{
    public Point3 point;
    public Direction3 slope;

    /**
     * The first three values are the point and the last three the slope.
     */
    public Line3(final float x, final float y, final float z, final float n, final float n2, final float n3) {
        this();
        this.point.set(x, y, z);
        this.slope.set(n, n2, n3);
    }

    public Line3(final Point3 point3, final Direction3 direction3) {
        this();
        this.copyPoint(point3);
        this.copySlope(direction3);
    }

    public Line3() {
        this.point = new Point3();
        this.slope = new Direction3();
    }

    public Line3(final Line3 line3) {
        this();
        this.point.copyFrom(line3.point);
        this.slope.copyFrom(line3.slope);
    }

    /**
     * With false, point and slope stay null and must both be assigned before any method that reads
     * them.
     */
    public Line3(final boolean b) {
        if (b) {
            this.point = new Point3();
            this.slope = new Direction3();
        }
    }

    public void setZero() {
        this.point.setZero();
        this.slope.setZero();
    }

    public Line3 copy() {
        // Goes through the copying constructor, so the copy owns its own point and slope.
        return new Line3(this.point, this.slope);
    }

    /**
     * Returns the internal Point3, as getPointRef does; changes through it move this line.
     */
    public Point3 getPoint() {
        return this.point;
    }

    public Point3 getPointRef() {
        return this.point;
    }

    public Point3 pointAt(final float n) {
        // For example, point (1, 0, 2), slope (0, 2, 1) and n = 3 give (1, 6, 5).
        return new Point3(this.slope.x * n + this.point.x, this.slope.y * n + this.point.y, this.slope.z * n + this.point.z);
    }

    /**
     * Returns the internal Direction3, not a copy.
     */
    public Direction3 getSlope() {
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

    public boolean isNear(final Line3 line3, final float n) {
        // Both point and slope must be within n; a near point with a differing slope fails.
        return this.point.equalsWithin(line3.point, n) && this.slope.equalsWithin(line3.slope, n);
    }

    public void setPoint(final Point3 point) {
        // Keeps the caller's Point3 itself, so later changes on either side are shared.
        this.point = point;
    }

    public void setPoint(final float x, final float y, final float z) {
        this.point.x = x;
        this.point.y = y;
        this.point.z = z;
    }

    public void copyPoint(final Point3 point) {
        this.point.copyFrom(point);
    }

    public void extrapolate(final float n, final Point3 point) {
        // Uses the same formula as pointAt but writes into point instead of allocating. Each
        // coordinate reads only its own component, so passing this.point shifts this line's own
        // point in place.
        point.x = this.point.x + this.slope.x * n;
        point.y = this.point.y + this.slope.y * n;
        point.z = this.point.z + this.slope.z * n;
    }

    public void setSlope(final float x, final float y, final float z) {
        this.slope.x = x;
        this.slope.y = y;
        this.slope.z = z;
    }

    public void copySlope(final Direction3 direction3) {
        this.slope.copyFrom(direction3);
    }

    /**
     * n to n3 set the point and n4 to n6 the slope; returns this for chaining.
     */
    public Line3 set(final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.point.set(n, n2, n3);
        this.slope.set(n4, n5, n6);
        return this;
    }

    @Override
    public int hashCode() {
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
        final NumberPrinter numberPrinter = new NumberPrinter();
        return this.getClass().getSimpleName() + " P( " + numberPrinter.format(this.point.x) + " " + numberPrinter.format(this.point.y) + " " + numberPrinter.format(this.point.z) + " ) Slope( " + numberPrinter.format(this.slope.x) + " " + numberPrinter.format(this.slope.y) + " " + numberPrinter.format(this.slope.z) + " )";
    }

    /**
     * Copies values into this line's own point and slope, so line3 stays independent.
     */
    public Line3 copyFrom(final Line3 line3) {
        this.point.copyFrom(line3.point);
        this.slope.copyFrom(line3.slope);
        return this;
    }
}
