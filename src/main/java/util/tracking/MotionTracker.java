package util.tracking;

import boofcv.alg.InputSanityCheck;
import georegression.struct.point.Point2D_F32;
import georegression.struct.InvertibleTransform;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;
import boofcv.struct.distort.Point2Transform2Model_F32;

/**
 * <p>
 * Base motion estimation for computing image motion using the gradient
 * </p>
 *
 */
public abstract class MotionTracker<T extends ImageBase<T>, MotionModel extends InvertibleTransform<MotionModel>>
        extends TrackerBase<T> {
    protected int height, width;
    // corners of the image after being transformed
    protected Point2D_F32[] corners = new Point2D_F32[4];
    protected MotionModel model;
    // combined with the input model
    protected MotionModel tempModel;
    // result of combining tempModel with the input model
    protected MotionModel deltaModel;
    // inverse of deltaModel
    protected MotionModel warpedModel;
    // creates models and transforms points
    protected final Point2Transform2Model_F32<MotionModel> modelFactory;

    /**
     * Each model slot gets its own instance. The four corner points are allocated once here and
     * reused on every call.
     */
    protected MotionTracker(Point2Transform2Model_F32<MotionModel> modelFactory, ImageType<T> type) {
        super(type);
        this.modelFactory = modelFactory;

        this.model = modelFactory.newInstanceModel();
        this.tempModel = modelFactory.newInstanceModel();
        this.warpedModel = modelFactory.newInstanceModel();
        this.deltaModel = modelFactory.newInstanceModel();
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new Point2D_F32();
        }
    }

    protected abstract void estimate(MotionModel currentModel, T input, GrayU8 gradient);

    public abstract void updateModel(int width, int height, MotionModel model);

    /**
     * Checks that the gradient matches the input, then estimates using the inverse of the combined model.
     *
     * @param currentModel
     * @param input
     * @param gradient
     */
    public void track(MotionModel currentModel, T input, GrayU8 gradient) {
        InputSanityCheck.checkSameShape(input, gradient);

        // deltaModel is overwritten from tempModel and currentModel, then inverted into
        // warpedModel. estimate receives warpedModel, not currentModel.
        tempModel.concat(currentModel, deltaModel);
        deltaModel.invert(warpedModel);

        estimate(warpedModel, input, gradient);
    }

    protected abstract void process(int x0, int y0, int width, int height,
                                    T input);

    public void computeBounds(MotionModel previousModel, T input) {

        tempModel.concat(previousModel, deltaModel);
        deltaModel.invert(warpedModel);

        // get the corners of the image
        modelFactory.setModel(warpedModel);
        // Corners are the four pixel centres at the image edges, mapped through warpedModel.
        modelFactory.compute(0, 0, corners[0]);
        modelFactory.compute(input.width - 1, 0, corners[1]);
        modelFactory.compute(input.width - 1, input.height - 1, corners[2]);
        modelFactory.compute(0, input.height - 1, corners[3]);

        // Starting at the extremes means the first corner always sets all four bounds.
        int minX = Integer.MAX_VALUE, maxX = -Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE, maxY = -Integer.MAX_VALUE;

        for (int i = 0; i < 4; i++) {
            Point2D_F32 p = corners[i];
            // The int cast truncates toward zero, so -0.7 becomes 0 and 10.9 becomes 10.
            int x = (int) p.x;
            int y = (int) p.y;
            if (minX > x)
                minX = x;
            if (minY > y)
                minY = y;
            if (maxX < x)
                maxX = x;
            if (maxY < y)
                maxY = y;
        }

        // Incrementing makes the maximums exclusive, so a corner at x = 10 covers column 10.
        maxX++;
        maxY++;

        minX = minX < 0 ? 0 : minX;
        // The upper bounds are clamped to this tracker's width and height fields, not the input's.
        // For example, corners at x -3.4 and 50.9 with width 40 give the range 0 to 40.
        maxX = maxX > width ? width : maxX;
        minY = minY < 0 ? 0 : minY;
        maxY = maxY > height ? height : maxY;

        // process receives the start corner and the exclusive end corner.
        process(minX, minY, maxX, maxY, input);
    }
}
