package util.flow;

import boofcv.struct.flow.ImageFlow;
import boofcv.alg.flow.HornSchunckPyramid;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.ImageGray;

/**
 * Solves for dense optical flow with an estimator which outputs the x and y flow as separate images.
 *
 */
public class PyramidSolver<T extends ImageGray<T>> implements Solver<T> {
    // the actual optical flow algorithm being used
    HornSchunckPyramid<T> solver;
    // type of image it takes as input
    Class<T> type;

    public PyramidSolver(HornSchunckPyramid<T> solver, Class<T> type) {
        this.solver = solver;
        this.type = type;
    }

    /**
     * Both flow images are read row by row with index = y * out.width + x. They must be at least
     * out.width * out.height long, with rows as wide as out. For example, with width 4, pixel
     * (1,2) reads index 9.
     */
    @Override
    public void solve(T input1, T input2, ImageFlow out) {

        // process the two images
        solver.process(input1, input2);

        // get the found flow
        GrayF32 vx = solver.getFlowX();
        GrayF32 vy = solver.getFlowY();

        // copy into the flow image
        int index = 0;
        for (int y = 0; y < out.height; y++) {
            for (int x = 0; x < out.width; x++, index++) {
                ImageFlow.D f = out.get(x, y);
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
