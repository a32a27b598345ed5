/*
 * Rectified linear unit over in.length() elements from each tensor's offset: non-positive values,
 * including -0.0, become 0 and others are copied; NaN fails x <= 0.0 and passes through unchanged.
 */
package util.nn;

import util.mn.ReluOp;
import util.yn.DoubleTensor;

public class ReluDouble extends Layer<DoubleTensor> implements ReluOp<DoubleTensor> {

	/**
	 * Static so callers can apply the function without a layer instance.
	 */
	public static void reluDouble(DoubleTensor in, DoubleTensor out) {
		int count = in.length();

		int io = in.offset;
		int oo = out.offset;
		for(int e = 0; e < count; e++) {
			double x = in.data[io + e];

			if(x <= 0.0) {
				out.data[oo + e] = 0;
			} else {
				out.data[oo + e] = x;
			}
		}
	}

	@Override
	public Class<DoubleTensor> getElementClass() {
		return DoubleTensor.class;
	}

	@Override
	public void apply(DoubleTensor in, DoubleTensor out) {
		reluDouble(in, out);
	}
}
