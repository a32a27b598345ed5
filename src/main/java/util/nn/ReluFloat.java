/*
 * Rectified linear unit for floats over in.length() elements from each offset; out needs that many
 * slots. Values at or below 0 become 0, NaN is copied since it fails x <= 0.
 */
package util.nn;

import util.mn.ReluOp;
import util.yn.FloatTensor;

public class ReluFloat extends Layer<FloatTensor> implements ReluOp<FloatTensor> {

	public static void reluFloat(FloatTensor in, FloatTensor out) {
		int count = in.length();

		int io = in.offset;
		int oo = out.offset;
		for(int e = 0; e < count; e++) {
			float x = in.data[io + e];

			if(x <= 0) {
				out.data[oo + e] = 0;
			} else {
				out.data[oo + e] = x;
			}
		}
	}

	@Override
	public Class<FloatTensor> getElementClass() {
		return FloatTensor.class;
	}

	@Override
	public void apply(FloatTensor in, FloatTensor out) {
		reluFloat(in, out);
	}
}
