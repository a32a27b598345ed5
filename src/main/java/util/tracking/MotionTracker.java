package util.tracking;

import util.checks.ImageChecks;
import util.geometry.Coordinate2F;
import util.geometry.InvertibleTransform;
import util.image.GradientImage;
import util.image.ImageBase;
import util.image.ImageType;
import util.points.Point2F;
import util.transform.ModelTransformer;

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
    protected Point2F[] corners = new Point2F[4];
    protected MotionModel model;
    // combined with the input model
    protected MotionModel tempModel;
    // result of combining tempModel with the input model
    protected MotionModel deltaModel;
    // inverse of deltaModel
    protected MotionModel warpedModel;
    // creates models and transforms points
    protected final ModelTransformer<MotionModel> modelFactory;

    /**
     * Each model slot gets its own instance. The four corner points are allocated once here and
     * reused on every call.
     */
    protected MotionTracker(ModelTransformer<MotionModel> modelFactory, ImageType<T> type) {
        super(type);
        this.modelFactory = modelFactory;

        this.model = modelFactory.createInstance();
        this.tempModel = modelFactory.createInstance();
        this.warpedModel = modelFactory.createInstance();
        this.deltaModel = modelFactory.createInstance();
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new Point2F();
        }
    }

    protected abstract void estimate(MotionModel currentModel, T input, GradientImage gradient);

    public abstract void updateModel(int width, int height, MotionModel model);

    /**
     * Checks that the gradient matches the input, then estimates using the inverse of the combined model.
     *
     * @param currentModel
     * @param input
     * @param gradient
     */
    public void track(MotionModel currentModel, T input, GradientImage gradient) {
        ImageChecks.checkSameShape(input, gradient);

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
            Coordinate2F p = corners[i];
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
