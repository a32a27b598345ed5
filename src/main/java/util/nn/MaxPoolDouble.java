/*
 * Max pooling for double tensors: apply passes the work to PoolLayer.forwardPool, which sets the
 * output field and calls poolWindow for windows inside the input and poolCell for border windows
 * read through the pooling params. updateShape requires a three-dimensional input shape.
 */
package util.nn;

import java.util.List;

import util.mn.DoublePoolingParams;
import util.mn.LayerSpec;
import util.mn.MaxPoolOp;
import util.yn.DoubleTensor;

public class MaxPoolDouble extends PoolLayer<DoubleTensor, DoublePoolingParams> implements MaxPoolOp<DoubleTensor> {

	public MaxPoolDouble(LayerSpec spec, DoublePoolingParams params) {
		super(spec, params);
	}

	@Override
	public void apply(DoubleTensor in, DoubleTensor out) {
		forwardPool(in, out);
	}

	@Override
	protected void poolWindow(final DoubleTensor xv, int n, int d, int ih, int iw, int oh, int ow) {

		// Flat index of the window's top-left element; later rows are reached by adding
		// inputWidth, so rows must be stored contiguously at that width, e.g. a 2x2 kernel with
		// inputWidth 5 reads ni, ni+1, ni+5, ni+6.
		int ni = xv.index(n, d, ih, iw);

		// -1.7976931348623157e+308 = -Double.MAX_VALUE
		double maximum = -1.7976931348623157e+308;

		int jd = ni;
		for(int x = 0; x < kernelHeight; ++x, jd += inputWidth) {

			int sd = jd;
			for(int y = 0; y < kernelWidth; ++y, ++sd) {

				double element = xv.data[sd];
				if(element > maximum) {
					maximum = element;
				}
			}
		}
		output.data[output.index(n, d, oh, ow)] = maximum;
	}

	@Override
	protected void poolCell(final DoublePoolingParams params, int n, int d, int ih, int iw, int oh, int ow) {
		// Both ends of the row range, ih and ih + kernelHeight, are moved by params.rowOffset, and
		// columns likewise by colOffset; an empty range leaves -Double.MAX_VALUE.
		int fstop = kernelHeight + ih;
		int fi = ih;
		int fi2 = fi + params.rowOffset(fi);
		fi = fstop + params.rowOffset(fstop);

		int fjstop = kernelWidth + iw;
		int fj = iw;
		int fj2 = fj + params.colOffset(fj);
		fj = fjstop + params.colOffset(fjstop);

		// -1.7976931348623157e+308 = -Double.MAX_VALUE
		double maximum = -1.7976931348623157e+308;
		for(; fi2 < fi; ++fi2) {
			for(int fj3 = fj2; fj3 < fj; ++fj3) {
				double element = params.valueAt(n, d, fi2, fj3);
				if(element > maximum) {
					maximum = element;
				}
			}
		}
		output.data[output.index(n, d, oh, ow)] = maximum;

	}

	@Override
	public Class<DoubleTensor> getElementClass() {
		return DoubleTensor.class;
	}

	@Override
	public LayerSpec getConfig() {
		return spec;
	}

	@Override
	public void updateShape() {
		super.updateShape();
		if(this.inputShape.length != 3) {
			throw new IllegalArgumentException("Expected 3D spatial tensor");
		}

		// Dimension 0 is kept; 1 and 2 take the pooled size, so {8, 32, 32} with a 16x16 output
		// becomes {8, 16, 16}.
		outputShape = this.inputShape.clone();
		this.outputShape[1] = this.outputHeight;
		this.outputShape[2] = this.outputWidth;
	}

	@Override
	public void recycle(List<DoubleTensor> tensors) {
		;
	}
}
