/*
 * Drives a pooling pass with no channel loop: forwardPool sets the output field and binds params
 * to the input, then for each batch entry fills the interior through poolWindow on the raw tensor
 * and the four border strips through poolCell. Both hooks depend on that setup.
 */
package util.nn;

import util.in.Tensor;
import util.mn.LayerSpec;
import util.mn.PoolingParams;

public abstract class PoolLayerSimple<T extends Tensor<T>, P extends PoolingParams<T>> extends WindowedLayer<T, P> {

	/**
	 * Output tensor of the running forwardPool call, used by the hooks.
	 */
	protected T output;

	public PoolLayerSimple(LayerSpec spec, P params) {
		super(spec, params);
	}

	protected abstract void poolWindow(final T in, int n, int ih, int iw, int oh, int ow);

	protected abstract void poolCell(final P params, int n, int ih, int iw, int oh, int ow);

	/**
	 * Output rows [bfi, bti) by columns [bfj, btj); the input origin is output index times stride.
	 */
	private void fillRegion(int n, int bfi, int bfj, int bti, int btj) {

		for(int ii = bfi; ii < bti; ++ii) {
			final int ih = ii * spec.strideY;

			for(int jj = bfj; jj < btj; ++jj) {
				final int iw = jj * spec.strideX;

				poolCell(params, n, ih, iw, ii, jj);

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

		// If isBorderOnly holds, the whole output goes through poolCell.
		if(isBorderOnly(bfj, bfi)) {
			for(int n = 0; n < batchSize; n++) {
				fillRegion(n, 0, 0, outputHeight, outputWidth);
			}
		} else {
			for(int n = 0; n < batchSize; n++) {
				for(int ii = bfj; ii < btj; ++ii) {
					final int ih = ii * spec.strideY - padh;

					for(int jj = bfi; jj < bti; ++jj) {
						final int iw = jj * spec.strideX - padw;

						poolWindow(xv, n, ih, iw, ii, jj);

					}
				}

				// Border regions
				fillRegion(n, 0, 0, bfj, outputWidth);
				// Bottom rows full width, then left and right strips between rows bfj and btj,
				// complementing the top strip and interior; e.g. 3x3 output, bounds 1 to 2: 3 + 1
				// + 1 + 1 + 3 = 9.
				fillRegion(n, btj, 0, outputHeight, outputWidth);
				fillRegion(n, bfj, 0, btj, bfi);
				fillRegion(n, bfj, bti, btj, outputWidth);
			}
		}
	}
}
