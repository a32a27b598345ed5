package util.flow;

import boofcv.struct.flow.ImageFlow;
import boofcv.alg.flow.HornSchunck;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;

/**
 * Passes the images directly to a dense flow algorithm which takes images of type T as input.
 *
 */
public class ProxySolver<T extends ImageBase<T>, D extends ImageBase<D>> implements Solver<T> {

    // actual solver being used
    HornSchunck<T, D> solver;

    // input type of images
    ImageType<T> inputType;

    /**
     * inputType is stored as given and is not checked against the solver.
     */
    public ProxySolver(HornSchunck<T, D> solver, ImageType<T> inputType) {
        this.solver = solver;
        this.inputType = inputType;
    }

    /**
     * The wrapped algorithm fills output directly; the type D never appears outside it.
     */
    @Override
    public void solve(T input1, T input2, ImageFlow output) {
        solver.process(input1, input2, output);
    }

    @Override
    public ImageType<T> getInputType() {
        return inputType;
    }
}
