/*
 * Hyperbolic tangent applied elementwise to in.length() values, reading from in.offset and writing
 * from out.offset; results lie in [-1, 1].
 */
package util.nn;

import util.mn.TanhOp;
import util.yn.DoubleTensor;

public class TanhDouble extends Layer<DoubleTensor> implements TanhOp<DoubleTensor> {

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
			out.data[oo + x] = Math.tanh(in.data[io + x]);
		}
	}
}
