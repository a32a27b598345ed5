/*
 * Adapts the static ChunkRenderer.renderIndex call to an IntConsumer, so any loop or IntStream
 * over indices can drive it. The constructor fixes every argument but the index, and each accept
 * call reuses them unchanged.
 */
package util.render;

import java.util.function.IntConsumer;

import util.graphics.RenderSource;
import util.graphics.RenderTarget;

/**
 * Captures the render arguments and passes them, together with each accepted index, to ChunkRenderer.
 */
public final class IndexRenderer implements IntConsumer {
	public final RenderSource source;
	public final RenderTarget target;
	public final int offset;
	public final int length;
	public final short[] buffer;
	public final int start;
	public final int end;
	public final int step;
	public final int count;
	public final int stride;
	public final short[] table;
	public final int limit;
	public final int flags;

	/**
	 * Nothing is validated here, and the two arrays are stored by reference, so later changes to
	 * buffer or table show up in subsequent accept calls.
	 */
	public IndexRenderer(RenderSource source, RenderTarget target, int offset, int length, short[] buffer, int start, int end, int step, int count, int stride, short[] table, int limit, int flags) {
		this.source = source;
		this.target = target;
		this.offset = offset;
		this.length = length;
		this.buffer = buffer;
		this.start = start;
		this.end = end;
		this.step = step;
		this.count = count;
		this.stride = stride;
		this.table = table;
		this.limit = limit;
		this.flags = flags;
	}

	@Override
	public final void accept(int index) {
		// The arguments follow renderIndex's parameter order, with the accepted index appended
		// last.
		ChunkRenderer.renderIndex(source, target, offset, length, buffer, start, end, step, count, stride, table, limit, flags, index);
	}
}
