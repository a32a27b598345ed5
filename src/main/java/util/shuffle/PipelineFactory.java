package util.shuffle;

import util.adapted.AdaptedDoublePipeline;
import util.chained.ChainedDoublePipeline;
import util.defaults.DefaultDoubleAdapter;
import util.joined.JoinedDoublePipeline;
import util.matrix.FillMode;
import util.matrix.MatrixFiller;
import util.pipeline.Pipeline;
import util.plain.PlainDoubleAdapter;
import util.shuffled.ShuffledDoubleAdapter;
import util.workspace.DoubleMatrix;
import util.workspace.DoubleWorkspacePair;

public class PipelineFactory {
	/**
	 * Each call gets a fresh filler. FillMode NONE hands the pipeline a null filler.
	 */
	public static Pipeline<DoubleWorkspacePair, DoubleMatrix> createAdapter(FillMode fillmode) {
		MatrixFiller<DoubleWorkspacePair> datasource = ShuffleFactory.createShuffler(fillmode);
		// This cast holds only while createDefault returns a DefaultDoubleAdapter. Any other type
		// throws ClassCastException here.
		DefaultDoubleAdapter adapter = (DefaultDoubleAdapter) ShuffleAdapterFactory.createDefault();
		
		return new AdaptedDoublePipeline(adapter, datasource);
	}
	
	/**
	 * Wraps the filler in a shuffled adapter. For NONE that filler is null.
	 */
	public static Pipeline<DoubleWorkspacePair, DoubleMatrix> createJoined(FillMode fillmode) {
		MatrixFiller<DoubleWorkspacePair> datasource = ShuffleFactory.createShuffler(fillmode);
		ShuffledDoubleAdapter shuffled = new ShuffledDoubleAdapter(datasource);
		
		return new JoinedDoublePipeline(shuffled);
	}
	
	/**
	 * Wraps the filler in a plain adapter. For NONE that filler is null.
	 */
	public static Pipeline<DoubleWorkspacePair, DoubleMatrix> createChained(FillMode fillmode) {
		MatrixFiller<DoubleWorkspacePair> datasource = ShuffleFactory.createShuffler(fillmode);
		PlainDoubleAdapter shuffled = new PlainDoubleAdapter(datasource);
		
		return new ChainedDoublePipeline(shuffled);
	}
}
