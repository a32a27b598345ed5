package util.flow;

import boofcv.struct.flow.ImageFlow;
import boofcv.alg.flow.UtilDenseOpticalFlow;
import boofcv.alg.flow.DenseOpticalFlowBlockPyramid;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.ImageGray;
import boofcv.struct.pyramid.ImagePyramid;

/**
 * Dense optical flow algorithm which solves for all pixels in the image.
 *
 */
public class DenseFlowSolver<T extends ImageGray<T>> implements Solver<T> {
    // image pyramids for left and right frames
    ImagePyramid<T> pyramidA, pyramidB;
    // algorithm which computes optical flow
    DenseOpticalFlowBlockPyramid<T> estimator;
    // scale passed to the pyramid factory
    double scale;
    // number of levels passed to the pyramid factory
    int levels;

    // image input type
    ImageType<T> inputType;

    // size of the last input, the pyramids are recreated when it changes
    int lastWidth = -1, lastHeight = -1;

    public DenseFlowSolver(DenseOpticalFlowBlockPyramid<T> estimator,
                           double scale, int levels,
                           Class<T> type) {
        this.estimator = estimator;
        this.scale = scale;
        this.levels = levels;
        this.inputType = ImageType.single(type);
    }

    @Override
    public void solve(T left, T right, ImageFlow out) {
        // Pyramids are sized from left only, so right must have the same size. They are rebuilt
        // only when that size changes.
        if (lastWidth != left.width || lastHeight != left.height) {
            lastWidth = left.width;
            lastHeight = left.height;
            // The minimum layer size comes from the estimator radius. For example, radius 2 gives
            // 2+2+1 = 5, and then 2*5+1 = 11.
            int maxSize = estimator.getSearchRadius() + estimator.getRegionRadius() + 1;
            maxSize = 2 * maxSize + 1;
            pyramidA = UtilDenseOpticalFlow.standardPyramid(left.width, left.height, scale, 0, maxSize, levels, left.getImageType().getImageClass());
            pyramidB = UtilDenseOpticalFlow.standardPyramid(left.width, left.height, scale, 0, maxSize, levels, left.getImageType().getImageClass());
        }
        pyramidA.process(left);
        pyramidB.process(right);
        estimator.process(pyramidA, pyramidB);
        // The whole of out is overwritten with the estimator's flow.
        out.setTo(estimator.getOpticalFlow());
    }

    @Override
    public ImageType<T> getInputType() {
        return inputType;
    }
}
