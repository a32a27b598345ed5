package util.shuffle;

import util.adapters.DoubleAdapter;
import util.adapters.DoubleShuffledAdapter;
import util.adapters.PlainAdapter;
import util.defaults.DefaultDoubleAdapter;
import util.matrix.FillMode;
import util.matrix.MatrixFiller;
import util.plain.PlainDoubleAdapter;
import util.shuffled.ShuffledDoubleAdapter;
import util.workspace.DoubleWorkspacePair;

/**
 * Creates adapters backed by in-memory fillers.
 */
public class ShuffleAdapterFactory {
	/**
	 * Each call returns a new default adapter, so callers never share one.
	 */
	public static DoubleAdapter createDefault() {
		return new DefaultDoubleAdapter();
	}

	/**
	 * Each call builds its own filler, so two adapters never share workspaces. For FillMode NONE
	 * the adapter is given a null filler.
	 */
	public static DoubleShuffledAdapter<DoubleWorkspacePair> createShuffled(FillMode fillmode) {
		MatrixFiller<DoubleWorkspacePair> datasource = ShuffleFactory.createShuffler(fillmode);
		
		return new ShuffledDoubleAdapter(datasource);
	}
	
	/**
	 * Same rules as createShuffled: a fresh filler per call, and a null filler for NONE.
	 */
	public static PlainAdapter<DoubleWorkspacePair> createPlain(FillMode fillmode) {
		MatrixFiller<DoubleWorkspacePair> datasource = ShuffleFactory.createShuffler(fillmode);
		
		return new PlainDoubleAdapter(datasource);
	}
}
