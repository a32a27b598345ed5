/*
 * Computes dense optical flow by running each frame through its own pyramid, taking x and y
 * gradients of every layer of the first pyramid, and handing the pyramids and gradients to a dense
 * KLT flow estimator that writes into the output. The gradient image arrays are kept between calls
 * and rebuilt only when the layer count changes. They are reshaped to the first pyramid's layers
 * on every call. Both pyramids must yield the same number of layers, or solve throws before any
 * gradient work.
 */
package util.flow;

import java.lang.reflect.Array;

import boofcv.struct.flow.ImageFlow;
import boofcv.alg.flow.DenseOpticalFlowKlt;
import boofcv.abst.filter.derivative.ImageGradient;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.ImageGray;
import boofcv.core.image.GeneralizedImageOps;
import boofcv.struct.pyramid.ImagePyramid;
import boofcv.alg.transform.pyramid.PyramidOps;

/**
 * Computes dense optical flow from two image pyramids and the gradients of their layers.
 *
 *
 */
public class MultiLevelSolver<I extends ImageGray<I>, D extends ImageGray<D>> implements Solver<I> {

    DenseOpticalFlowKlt<I, D> pyramidSolver;
    ImageGradient<I, D> gridParams;

    ImagePyramid<I> pyramidA;
    ImagePyramid<I> pyramidB;

    // input type of the image
    ImageType<I> inputType;

    // type in internal gradient images
    Class<D> dataType;

    // gradient images, one per layer
    D[] outputA;
    D[] outputB;

    public MultiLevelSolver(DenseOpticalFlowKlt<I, D> pyramidSolver,
                            ImageGradient<I, D> gridParams,
                            ImagePyramid<I> pyramidA,
                            ImagePyramid<I> pyramidB,
                            Class<I> inputType,
                            Class<D> dataType) {
        this.pyramidSolver = pyramidSolver;
        this.gridParams = gridParams;
        this.pyramidA = pyramidA;
        this.pyramidB = pyramidB;
        this.dataType = dataType;
        this.inputType = ImageType.single(inputType);
    }

    @Override
    public void solve(I input1, I input2, ImageFlow output) {
        pyramidA.process(input1);
        pyramidB.process(input2);

        if (pyramidA.getNumLayers() != pyramidB.getNumLayers()) {
            throw new IllegalArgumentException("Pyramids do not have the same number of layers!");
        }

        // The arrays are allocated on first use or when the layer count changes. Each image starts
        // at 1 by 1 and is resized to its layer by reshapeOutput below, so reuse across
        // equal-sized frames allocates nothing.
        if (outputA == null || outputA.length != pyramidA.getNumLayers()) {
            outputA = (D[]) Array.newInstance(dataType, pyramidA.getNumLayers());
            outputB = (D[]) Array.newInstance(dataType, pyramidA.getNumLayers());

            for (int i = 0; i < outputA.length; i++) {
                outputA[i] = GeneralizedImageOps.createSingleBand(dataType, 1, 1);
                outputB[i] = GeneralizedImageOps.createSingleBand(dataType, 1, 1);
            }
        }

        // initialize images
        PyramidOps.reshapeOutput(pyramidA, outputA);
        // Both gradient arrays take their shapes from pyramidA, because both hold derivatives of
        // that pyramid's layers.
        PyramidOps.reshapeOutput(pyramidA, outputB);

        // compute image gradients
        PyramidOps.gradient(pyramidA, gridParams, outputA, outputB);

        // compute optical flow
        pyramidSolver.process(pyramidA, outputA, outputB, pyramidB, output);
    }

    @Override
    public ImageType<I> getInputType() {
        return inputType;
    }
}
