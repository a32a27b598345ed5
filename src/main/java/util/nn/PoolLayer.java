/*
 * Drives a pooling pass over each batch entry n and channel d: forwardPool splits the output into
 * an interior, whose windows the subclass reads directly from the input via poolWindow, and four
 * border strips handled by poolCell through params. Both hooks write into the output field, so
 * forwardPool must set it and bind params to the input before any hook runs.
 */
package util.nn;

import util.in.Tensor;
import util.mn.LayerSpec;
import util.mn.PoolingParams;

public abstract class PoolLayer<T extends Tensor<T>, VT extends PoolingParams<T>> extends WindowedLayer<T, VT> {

	/**
	 * Target tensor of the current forwardPool call, written by the subclass hooks.
	 */
	protected T output;

	public PoolLayer(LayerSpec spec, VT params) {
		super(spec, params);
	}

	protected abstract void poolWindow(final T in, int n, int d, int iih, int iiw, int ooh, int oow);

	protected abstract void poolCell(final VT params, int n, int d, int ih, int iw, int oh, int ow);

	/**
	 * Covers output rows [bfi, bti) and columns [bfj, btj), taking each cell's input origin as
	 * output index times stride.
	 */
	private void fillRegion(int n, int d, int bfi, int bfj, int bti, int btj) {

		for(int ii = bfi; ii < bti; ++ii) {
			final int ih = ii * spec.strideY;

			for(int jj = bfj; jj < btj; ++jj) {
				final int iw = jj * spec.strideX;

				poolCell(params, n, d, ih, iw, ii, jj);

			}
		}
	}

	protected void forwardPool(final T xv, T outv) {
		output = outv;
		params.setInput(xv);

		batchSize = xv.dimension(0);

		// compute the output index bounds of the interior region
		int padw = params.getPadWidth();
		int padh = params.getPadHeight();

		int bfi = lowerBound(spec.strideX, padw), bfj = lowerBound(spec.strideY, padh);
		int bti = upperBound(spec.kernelWidth, spec.strideX, padw, inputWidth);
		int btj = upperBound(spec.kernelHeight, spec.strideY, padh, inputHeight);

		// When isBorderOnly holds, every output cell goes through poolCell.
		if(isBorderOnly(bfj, bfi)) {
			for(int n = 0; n < batchSize; n++) {
				for(int d = 0; d < channels; d++) {
					fillRegion(n, d, 0, 0, outputHeight, outputWidth);
				}
			}
		} else {
			for(int n = 0; n < batchSize; n++) {
				for(int d = 0; d < channels; d++) {

					for(int ii = bfj; ii < btj; ++ii) {
						final int ih = ii * spec.strideY - padh;

						for(int jj = bfi; jj < bti; ++jj) {
							final int iw = jj * spec.strideX - padw;

							poolWindow(xv, n, d, ih, iw, ii, jj);

						}
					}

					// Border regions
					fillRegion(n, d, 0, 0, bfj, outputWidth);
					// With the top strip above, these cover the bottom rows, then left and right
					// column strips between rows bfj and btj; with ordered bounds each cell is
					// written once, e.g. a 4x4 output with bounds 1 to 3 gives 4 + 4 + 2 + 2 + 4
					// interior = 16.
					fillRegion(n, d, btj, 0, outputHeight, outputWidth);
					fillRegion(n, d, bfj, 0, btj, bfi);
					fillRegion(n, d, bfj, bti, btj, outputWidth);

				}
			}
		}
	}
}
