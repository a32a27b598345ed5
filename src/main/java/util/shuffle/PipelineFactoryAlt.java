package util.shuffle;

import util.adapted.AdaptedFloatPipeline;
import util.chained.ChainedFloatPipeline;
import util.defaults.DefaultFloatAdapter;
import util.joined.JoinedFloatPipeline;
import util.matrix.FillMode;
import util.matrix.MatrixFiller;
import util.pipeline.Pipeline;
import util.plain.PlainFloatAdapter;
import util.shuffled.ShuffledFloatAdapter;
import util.workspace.FloatMatrix;
import util.workspace.FloatWorkspacePair;

public class PipelineFactoryAlt {
	/**
	 * Each call gets a fresh filler. FillMode NONE hands the pipeline a null filler.
	 */
	public static Pipeline<FloatWorkspacePair, FloatMatrix> createAdapter(FillMode fillmode) {
		MatrixFiller<FloatWorkspacePair> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		// This cast holds only while createDefault returns a DefaultFloatAdapter. Any other type
		// throws ClassCastException here.
		DefaultFloatAdapter adapter = (DefaultFloatAdapter) ShuffleAdapterFactoryAlt.createDefault();
		
		return new AdaptedFloatPipeline(adapter, datasource);
	}
	
	/**
	 * Wraps the filler in a shuffled adapter. For NONE that filler is null.
	 */
	public static Pipeline<FloatWorkspacePair, FloatMatrix> createJoined(FillMode fillmode) {
		MatrixFiller<FloatWorkspacePair> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		ShuffledFloatAdapter shuffled = new ShuffledFloatAdapter(datasource);
		
		return new JoinedFloatPipeline(shuffled);
	}
	
	/**
	 * Wraps the filler in a plain adapter. For NONE that filler is null.
	 */
	public static Pipeline<FloatWorkspacePair, FloatMatrix> createChained(FillMode fillmode) {
		MatrixFiller<FloatWorkspacePair> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		PlainFloatAdapter shuffled = new PlainFloatAdapter(datasource);
		
		return new ChainedFloatPipeline(shuffled);
	}
}
