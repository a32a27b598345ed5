package util.geometry3;

import java.io.Serializable;

import georegression.struct.point.Point2D_I32;
import georegression.struct.point.Point2D_F64;

public class PointSlopeInt implements Serializable
{
    public Point2D_I32 point;
    public int slopeX;
    public int slopeY;

    public PointSlopeInt(final int x, final int y, final int slopeX, final int slopeY) {
        this.point = new Point2D_I32();
        this.point.setTo(x, y);
        this.slopeX = slopeX;
        this.slopeY = slopeY;
    }

    /**
     * Fills its own new Point2D_I32 through copyFrom instead of keeping point2.
     */
    public PointSlopeInt(final Point2D_I32 point2, final int n, final int n2) {
        this.point = new Point2D_I32();
        this.copyPoint(point2);
        this.setSlope(n, n2);
    }

    public PointSlopeInt() {
        this.point = new Point2D_I32();
    }

    /**
     * Goes through the copying constructor, so the copy gets its own Point2D_I32.
     */
    public PointSlopeInt copy() {
        return new PointSlopeInt(this.point, this.slopeX, this.slopeY);
    }

    /**
     * Returns the internal Point2D_I32, as getPointRef does; changes through it move this line.
     */
    public Point2D_I32 getPoint() {
        return this.point;
    }

    public Point2D_I32 getPointRef() {
        return this.point;
    }

    public Point2D_F64 pointAt(final double n) {
        // The int parts widen to double, so the product cannot overflow int. For example, point
        // (1, 2), slope (3, -1) and n = 0.5 give (2.5, 1.5).
        return new Point2D_F64(this.slopeX * n + this.point.x, this.slopeY * n + this.point.y);
    }

    public int getSlopeX() {
        return this.slopeX;
    }

    public int getSlopeY() {
        return this.slopeY;
    }

    public final int getX() {
        return this.point.x;
    }

    public final int getY() {
        return this.point.y;
    }

    /**
     * Keeps the caller's Point2D_I32 itself, so later changes on either side are shared. Use copyPoint
     * to copy the values instead.
     */
    public void setPoint(final Point2D_I32 point) {
        this.point = point;
    }

    public void setPointXY(final int x, final int y) {
        // Writes into the current Point2D_I32, which may be shared after setPoint.
        this.point.x = x;
        this.point.y = y;
    }

    public void copyPoint(final Point2D_I32 point) {
        this.point.setTo(point);
    }

    public void setSlope(final int slopeX, final int slopeY) {
        this.slopeX = slopeX;
        this.slopeY = slopeY;
    }

    public void setSlopeX(final int slopeX) {
        this.slopeX = slopeX;
    }

    public void setSlopeY(final int slopeY) {
        this.slopeY = slopeY;
    }

    /**
     * Returns this so calls can be chained.
     */
    public PointSlopeInt copyFrom(final PointSlopeInt pointSlopeInt) {
        this.point.setTo(pointSlopeInt.point);
        this.slopeX = pointSlopeInt.slopeX;
        this.slopeY = pointSlopeInt.slopeY;
        return this;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + " P( " + this.point.x + " " + this.point.y + " ) Slope( " + this.slopeX + " " + this.slopeY + " )";
    }
}
