package util.flow;

import boofcv.struct.flow.ImageFlow;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;

/**
 * Common interface for dense optical flow algorithms
 *
 *
 */
public interface Solver<T extends ImageBase<T>> {
    /**
     * Computes dense optical flow from the left frame to the right frame
     *
     * @param left  Input frame.
     * @param right Input frame.
     * @param flow  Output flow from left into right frames. Modified and stores results.
     */
    void solve(T left, T right, ImageFlow flow);

    /**
     * Returns the type of input images it can accept
     */
    ImageType<T> getInputType();
}
