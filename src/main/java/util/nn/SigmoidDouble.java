/*
 * Logistic function 1/(1+e^-x) applied elementwise over in.length() values from each offset; 0
 * gives 0.5, and -1000 overflows exp to Infinity, giving 0.
 */
package util.nn;

import util.mn.SigmoidOp;
import util.yn.DoubleTensor;

public class SigmoidDouble extends Layer<DoubleTensor> implements SigmoidOp<DoubleTensor> {

	public SigmoidDouble() {
	}

	@Override
	public Class<DoubleTensor> getElementClass() {
		return DoubleTensor.class;
	}

	@Override
	public void apply(DoubleTensor in, DoubleTensor out) {
		int count = in.length();

		int io = in.offset;
		int oo = out.offset;
		for(int x = 0; x < count; ++x) {
			double e = in.data[io + x];
			double y = 1. / (1. + Math.exp(-e));
			out.data[oo + x] = y;
		}
	}
}
