/*
 * Single-precision twin of ShuffleFactory: maps a FillReducing mode to a permutation source for
 * float sparse CSC matrices, where NONE gives null, IDENTITY fills row and column permutations
 * with 0..n-1, and RANDOM fills then shuffles them. Each call creates a new source. RANDOM takes
 * each process call's seed from this class's own static seedSource, separate from
 * ShuffleFactory's, so the two sequences advance independently.
 */
package util.shuffle;

import java.util.Random;

import androidx.annotation.Nullable;
import org.ejml.sparse.FillReducing;
import org.ejml.sparse.ComputePermutation;
import org.ejml.UtilEjml;
import org.ejml.data.FMatrixSparseCSC;
import org.ejml.data.IGrowArray;

/**
 * Creates in memory shuffler
 */
public class ShuffleFactoryAlt {
	static void applyIdentity(IGrowArray workspace) {
		fillIdentity(workspace);
	}
	
	@Nullable
	public static ComputePermutation<FMatrixSparseCSC> createShuffler(FillReducing fillmode) {
		ComputePermutation<FMatrixSparseCSC> datasource;

		switch (fillmode) {
		case    NONE : {
			datasource = null;
			break;
		}
		case RANDOM: {
			
			datasource = new ComputePermutation<FMatrixSparseCSC>(true, true) {

				@Override
				public void process(FMatrixSparseCSC matrix) {
					// reshape sizes prow and pcol to the matrix, so fillIdentity writes exactly
					// numRows and numCols entries.
					prow.reshape(matrix.numRows);
					pcol.reshape(matrix.numCols);
					
					applyIdentity(prow);
					applyIdentity(pcol);
					
					// each call gets its own generator, seeded from the shared source
					Random localrandom;
					synchronized (seedSource) {
						localrandom = new Random(seedSource.nextInt());
					}

					// Rows shuffle first and consume draws from localrandom, so the column order
					// depends on the row count as well.
					UtilEjml.shuffle(prow.data, prow.length, 0, prow.length, localrandom);
					UtilEjml.shuffle(pcol.data, pcol.length, 0, pcol.length, localrandom);
				}
			};
			
			break;
		}
		case IDENTITY: {
			datasource = new ComputePermutation<FMatrixSparseCSC>(true, true) {

				@Override
				public void process(FMatrixSparseCSC matrix) {
					prow.reshape(matrix.numRows);
					pcol.reshape(matrix.numCols);
					
					applyIdentity(prow);
					applyIdentity(pcol);
				}
			};
			break;
		}
		default: {
	    	// Reached for any constant not handled above; a null fillmode throws
	    	// NullPointerException at the switch instead.
	    	throw new RuntimeException("Unknown " + fillmode);
		}
		}
		
		return datasource;
	}
	
	public static final Random seedSource = new Random(234234L);

	private static void fillIdentity(IGrowArray workspace) {
		int N = workspace.length;

		for (int i = 0; i < N; ++i) {
			// For a length of 3 the array becomes 0, 1, 2.
			workspace.data[i] = i;
		}
	}
}
