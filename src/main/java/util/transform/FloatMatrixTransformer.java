package util.transform;

import java.util.List;

import util.collision.ShapeCollider;
import util.point.Point2F;
import util.matrix.FloatMatrix;
import util.factory.FloatMatrixPools;
import util.pool.ObjectPool;
import util.affine.AffineMatrixF;

@SuppressWarnings("AccessStaticViaInstance")
public class FloatMatrixTransformer implements ShapeCollider<AffineMatrixF,Point2F> {
    AffineMatrixF matrix = new AffineMatrixF();

    private ObjectPool<FloatMatrix> pool = FloatMatrixPools.create(100,2);
    protected FloatMatrix scratch = new FloatMatrix(3,2);
    private FloatMatrix sourceBuffer = new FloatMatrix(0,3);
    private FloatMatrix targetBuffer = new FloatMatrix(0,2);

    @Override
    public AffineMatrixF getBounds() {
        return matrix;
    }

    @Override
    public int getDimension() {
        return 3;
    }

    @Override
    public boolean overlaps(List<Point2F> pointsA, List<Point2F> pointsB) {

        int dof = pointsA.size();
        if( dof != pointsB.size() )
            throw new IllegalArgumentException("From and to lists must be the same size");
        if( dof < 3 )
            throw new IllegalArgumentException("Must be at least 3 points");

        // predeclare matrices, avoid recreating them when possible since points will often be the same size
        if( sourceBuffer.data.length < dof*3 ) {
            sourceBuffer.reshape(dof,3,true);
            targetBuffer.reshape(dof,2,true);
            // constant value function for target which makes it calculate translation
            for( int i = 0; i < dof; i++ ) {
                sourceBuffer.set(i,2,1.0f);
            }
        } else {
            // don't declare memory again
            sourceBuffer.reshape(dof,3,false);
            targetBuffer.reshape(dof,2,false);
        }

        for( int i = 0; i < dof; i++ ) {
            Point2F pointA = pointsA.get(i);
            Point2F pointB = pointsB.get(i);
            sourceBuffer.set(i,0,pointA.x);
            sourceBuffer.set(i,1,pointA.y);
            targetBuffer.set(i,0,pointB.x);
            targetBuffer.set(i,1,pointB.y);
        }

        if( !pool.prepare(sourceBuffer))
            return false;

        pool.solve(targetBuffer,scratch);

        // Matrices are transposed in grpahics libraries
        matrix.a = scratch.data[0];
        matrix.b = scratch.data[2];
        matrix.e = scratch.data[4];
        matrix.c = scratch.data[1];
        matrix.d = scratch.data[3];
        matrix.f = scratch.data[5];

        return true;
    }
}
