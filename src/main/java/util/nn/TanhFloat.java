/*
 * Elementwise hyperbolic tangent: each float is widened to double for Math.tanh and narrowed back,
 * reading from in.offset, writing from out.offset.
 */
package util.nn;

import util.mn.TanhOp;
import util.yn.FloatTensor;

public class TanhFloat extends Layer<FloatTensor> implements TanhOp<FloatTensor> {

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
			out.data[oo + x] = (float)Math.tanh(in.data[io + x]);
		}
	}
}
