/*
 * Mutable triple of doubles whose set methods return this for chaining, plus two evaluate forms:
 * with two arguments z acts as a constant term, and with three it is a dot product.
 */
package util.geometry3;

import java.io.Serializable;

import org.ejml.FancyPrint;

public class Vector3d implements Serializable
{
    public double x;
    public double y;
    public double z;

    public Vector3d(final double x, final double y, final double z) {
        this.set(x, y, z);
    }

    public Vector3d(final Vector3d vector3d) {
        this.set(vector3d);
    }

    public Vector3d() {
    }

    public void setZero() {
        this.set(0.0, 0.0, 0.0);
    }

    public Vector3d copy() {
        return new Vector3d(this);
    }

    /**
     * Example: (2,3,4) with n = 1 and n2 = 5 gives 2 + 15 + 4 = 21.
     */
    public double evaluate(final double n, final double n2) {
        return this.x * n + this.y * n2 + this.z;
    }

    public double evaluate(final double n, final double n2, final double n3) {
        return this.x * n + this.y * n2 + this.z * n3;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares with ==, so a vector holding a NaN component equals only itself.
        return this == o || (o instanceof Vector3d && ((Vector3d)o).x == this.x && ((Vector3d)o).y == this.y && ((Vector3d)o).z == this.z);
    }

    public double getZ() {
        return this.z;
    }

    // Scales all three components by the length of (x, y).
    public void normalize() {
        // For (3,4,10) the length is 5, giving (0.6,0.8,2); when x and y are both zero, the
        // divisions give infinities or NaN.
        final double sqrt = Math.sqrt(this.x * this.x + this.y * this.y);
        this.x /= sqrt;
        this.y /= sqrt;
        this.z /= sqrt;
    }

    @Override
    public int hashCode() {
        // Hashes the component sum, so (1,2,0) and (0,0,3) share a hash while still being unequal.
        return Double.hashCode(this.x + this.y + this.z);
    }

    public void setX(final double x) {
        this.x = x;
    }

    public void setY(final double y) {
        this.y = y;
    }

    public void setZ(final double z) {
        this.z = z;
    }

    public Vector3d set(final double x, final double y, final double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3d set(final Vector3d vector3d) {
        this.x = vector3d.x;
        this.y = vector3d.y;
        this.z = vector3d.z;
        return this;
    }

    @Override
    public String toString() {
        final FancyPrint numberPrinter = new FancyPrint();
        // Labels the components A, B and C in the printed form.
        return this.getClass().getSimpleName() + "{ A=" + numberPrinter.s(this.x) + " B=" + numberPrinter.s(this.y) + " C=" + numberPrinter.s(this.z) + " }";
    }
}
