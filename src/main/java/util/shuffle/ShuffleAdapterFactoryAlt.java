package util.shuffle;

import util.adapters.FloatAdapter;
import util.adapters.FloatShuffledAdapter;
import util.adapters.PlainAdapter;
import util.defaults.DefaultFloatAdapter;
import util.matrix.FillMode;
import util.matrix.MatrixFiller;
import util.plain.PlainFloatAdapter;
import util.shuffled.ShuffledFloatAdapter;
import util.workspace.FloatWorkspacePair;

/**
 * Creates adapters backed by in-memory fillers.
 */
public class ShuffleAdapterFactoryAlt {
	/**
	 * Each call returns a new default adapter, so callers never share one.
	 */
	public static FloatAdapter createDefault() {
		return new DefaultFloatAdapter();
	}

	/**
	 * Each call builds its own filler, so two adapters never share workspaces. For FillMode NONE
	 * the adapter is given a null filler.
	 */
	public static FloatShuffledAdapter<FloatWorkspacePair> createShuffled(FillMode fillmode) {
		MatrixFiller<FloatWorkspacePair> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		
		return new ShuffledFloatAdapter(datasource);
	}
	
	/**
	 * Same rules as createShuffled: a fresh filler per call, and a null filler for NONE.
	 */
	public static PlainAdapter<FloatWorkspacePair> createPlain(FillMode fillmode) {
		MatrixFiller<FloatWorkspacePair> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		
		return new PlainFloatAdapter(datasource);
	}
}
