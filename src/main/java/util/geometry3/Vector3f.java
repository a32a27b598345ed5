/*
 * Single-precision counterpart of Vector3d: a mutable float triple whose set methods return this,
 * with evaluate taking z as a constant term for two arguments and as a third weight for three.
 */
package util.geometry3;

import java.io.Serializable;

import org.ejml.FancyPrint;

public class Vector3f implements Serializable
{
    public float x;
    public float y;
    public float z;

    public Vector3f(final float x, final float y, final float z) {
        this.set(x, y, z);
    }

    public Vector3f(final Vector3f vector3f) {
        this.set(vector3f);
    }

    public Vector3f() {
    }

    public void setZero() {
        this.set(0.0f, 0.0f, 0.0f);
    }

    public Vector3f copy() {
        return new Vector3f(this);
    }

    public float evaluate(final float n, final float n2) {
        // Example: (1,-2,0.5) with n = 4 and n2 = 1 gives 4 - 2 + 0.5 = 2.5.
        return this.x * n + this.y * n2 + this.z;
    }

    public float evaluate(final float n, final float n2, final float n3) {
        return this.x * n + this.y * n2 + this.z * n3;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares field by field with ==: 0.0f and -0.0f match, and NaN components never do
        // unless o is this.
        return this == o || (o instanceof Vector3f && ((Vector3f)o).x == this.x && ((Vector3f)o).y == this.y && ((Vector3f)o).z == this.z);
    }

    public float getZ() {
        return this.z;
    }

    // Scales all three components by the length of (x, y).
    public void normalize() {
        // The sum of squares is formed in float, rooted in double and cast back; for (6,8,1) the
        // length is 10, giving (0.6,0.8,0.1), while x = y = 0 leads to infinities or NaN.
        final float sqrt = (float)Math.sqrt(this.x * this.x + this.y * this.y);
        this.x /= sqrt;
        this.y /= sqrt;
        this.z /= sqrt;
    }

    @Override
    public int hashCode() {
        // Hashes only the float sum of the components, so unequal vectors with equal sums collide.
        return Float.hashCode(this.x + this.y + this.z);
    }

    public void setX(final float x) {
        this.x = x;
    }

    public void setY(final float y) {
        this.y = y;
    }

    public void setZ(final float z) {
        this.z = z;
    }

    public Vector3f set(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3f set(final Vector3f vector3f) {
        this.x = vector3f.x;
        this.y = vector3f.y;
        this.z = vector3f.z;
        return this;
    }

    @Override
    public String toString() {
        final FancyPrint numberPrinter = new FancyPrint();
        return this.getClass().getSimpleName() + "{ A=" + numberPrinter.s(this.x) + " B=" + numberPrinter.s(this.y) + " C=" + numberPrinter.s(this.z) + " }";
    }
}
