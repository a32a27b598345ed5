/*
 * Logistic function applied elementwise; exp runs in double and is narrowed to float, so an input
 * such as -100 yields Infinity there and a result of 0.
 */
package util.nn;

import util.mn.SigmoidOp;
import util.yn.FloatTensor;

public class SigmoidFloat extends Layer<FloatTensor> implements SigmoidOp<FloatTensor> {

	public SigmoidFloat() {
	}

	@Override
	public Class<FloatTensor> getElementClass() {
		return FloatTensor.class;
	}

	@Override
	public void apply(FloatTensor in, FloatTensor out) {
		int count = in.length();

		int io = in.offset;
		int oo = out.offset;
		for(int x = 0; x < count; ++x) {
			float e = in.data[io + x];
			float y = 1.0f / ((float)Math.exp(-e) + 1.0f);
			out.data[oo + x] = y;
		}
	}
}
