package util.flow;

import util.denseflow.FlowImage;
import util.flowalgs.BasicFlowEstimator;
import util.image.FloatImage;
import util.image.ImageType;
import util.image.SingleBandImage;

/**
 * Solves for dense optical flow with an estimator which outputs the x and y flow as separate images.
 *
 */
public class SimpleFlowSolver<T extends SingleBandImage<T>> implements Solver<T> {
    // the actual optical flow algorithm being used
    BasicFlowEstimator<T> estimator;
    // type of image it takes as input
    Class<T> type;

    public SimpleFlowSolver(BasicFlowEstimator<T> estimator, Class<T> type) {
        this.estimator = estimator;
        this.type = type;
    }

    /**
     * Both flow images are read row by row with index = y * out.width + x. They must hold at least
     * out.width * out.height values and share out's row width. For example, with width 4, pixel
     * (1,2) reads index 9.
     */
    @Override
    public void solve(T input1, T input2, FlowImage out) {

        // process the two images
        estimator.process(input1, input2);

        // get the found flow
        FloatImage vx = estimator.getFlowX();
        FloatImage vy = estimator.getFlowY();

        // copy into the flow image
        int index = 0;
        for (int y = 0; y < out.height; y++) {
            for (int x = 0; x < out.width; x++, index++) {
                FlowImage.Vector f = out.get(x, y);
                f.x = vx.data[index];
                f.y = vy.data[index];
            }
        }
    }

    @Override
    public ImageType<T> getInputType() {
        // A new ImageType is built on every call.
        return ImageType.single(type);
    }
}
