package util.flow;

import util.denseflow.FlowImage;
import util.flowalgs.FlowEstimator;
import util.image.FloatImage;
import util.image.ImageType;
import util.image.SingleBandImage;

/**
 * Solves for dense optical flow with an estimator which outputs the x and y flow as separate images.
 *
 */
public class PyramidSolver<T extends SingleBandImage<T>> implements Solver<T> {
    // the actual optical flow algorithm being used
    FlowEstimator<T> solver;
    // type of image it takes as input
    Class<T> type;

    public PyramidSolver(FlowEstimator<T> solver, Class<T> type) {
        this.solver = solver;
        this.type = type;
    }

    /**
     * Both flow images are read row by row with index = y * out.width + x. They must be at least
     * out.width * out.height long, with rows as wide as out. For example, with width 4, pixel
     * (1,2) reads index 9.
     */
    @Override
    public void solve(T input1, T input2, FlowImage out) {

        // process the two images
        solver.process(input1, input2);

        // get the found flow
        FloatImage vx = solver.getFlowX();
        FloatImage vy = solver.getFlowY();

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
