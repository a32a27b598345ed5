package util.flow;

import util.denseflow.FlowImage;
import util.flowalgs.PyramidFactory;
import util.flowalgs.PyramidFlowEstimator;
import util.image.ImageType;
import util.image.SingleBandImage;
import util.pyramid.ImagePyramid;

/**
 * Dense optical flow algorithm which solves for all pixels in the image.
 *
 */
public class DenseFlowSolver<T extends SingleBandImage<T>> implements Solver<T> {
    // image pyramids for left and right frames
    ImagePyramid<T> pyramidA, pyramidB;
    // algorithm which computes optical flow
    PyramidFlowEstimator<T> estimator;
    // scale passed to the pyramid factory
    double scale;
    // number of levels passed to the pyramid factory
    int levels;

    // image input type
    ImageType<T> inputType;

    // size of the last input, the pyramids are recreated when it changes
    int lastWidth = -1, lastHeight = -1;

    public DenseFlowSolver(PyramidFlowEstimator<T> estimator,
                           double scale, int levels,
                           Class<T> type) {
        this.estimator = estimator;
        this.scale = scale;
        this.levels = levels;
        this.inputType = ImageType.single(type);
    }

    @Override
    public void solve(T left, T right, FlowImage out) {
        // Pyramids are sized from left only, so right must have the same size. They are rebuilt
        // only when that size changes.
        if (lastWidth != left.width || lastHeight != left.height) {
            lastWidth = left.width;
            lastHeight = left.height;
            // The minimum layer size comes from the estimator radius. For example, radius 2 gives
            // 2+2+1 = 5, and then 2*5+1 = 11.
            int maxSize = estimator.getRadius() + estimator.getRadius() + 1;
            maxSize = 2 * maxSize + 1;
            pyramidA = PyramidFactory.create(left.width, left.height, scale, 0, maxSize, levels, left.getImageType().getImageClass());
            pyramidB = PyramidFactory.create(left.width, left.height, scale, 0, maxSize, levels, left.getImageType().getImageClass());
        }
        pyramidA.process(left);
        pyramidB.process(right);
        estimator.process(pyramidA, pyramidB);
        // The whole of out is overwritten with the estimator's flow.
        out.setTo(estimator.getFlow());
    }

    @Override
    public ImageType<T> getInputType() {
        return inputType;
    }
}
