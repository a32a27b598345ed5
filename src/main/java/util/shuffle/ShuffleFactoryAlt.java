package util.shuffle;

import java.util.Random;

import util.annotations.Nullable2;
import util.matrix.FillMode;
import util.matrix.MatrixFiller;
import util.numbers.NumberFormatting;
import util.workspace.FloatWorkspacePair;
import util.workspace.Workspace;

/**
 * Creates in memory shuffler
 */
public class ShuffleFactoryAlt {
	/**
	 * Package-visible wrapper around fillIdentity, so the anonymous fillers can reset a workspace
	 * before using it.
	 */
	static void applyIdentity(Workspace workspace) {
		fillIdentity(workspace);
	}
	
	/**
	 * Returns null for NONE, a new filler for RANDOM or IDENTITY, and throws for any other mode.
	 */
	@Nullable2
	public static MatrixFiller<FloatWorkspacePair> createShuffler(FillMode fillmode) {
		MatrixFiller<FloatWorkspacePair> datasource;

		switch (fillmode) {
		case    NONE : {
			datasource = null;
			break;
		}
		case RANDOM: {
			
			datasource = new MatrixFiller<FloatWorkspacePair>(true, true) {

				@Override
				public void fill(FloatWorkspacePair matrix) {
					// Both workspaces are sized first, because the identity fill and the shuffle
					// both write permutation entries up to size.
					primaryWorkspace.prepareFor(matrix.primary);
					secondaryWorkspace.prepareFor(matrix.secondary);
					
					// Resetting to identity first makes the shuffle yield a permutation of 0 to
					// size-1, whatever the array held before.
					applyIdentity(primaryWorkspace);
					applyIdentity(secondaryWorkspace);
					
					// each call gets its own generator, seeded from the shared source
					Random localrandom;
					// Only the seed draw is locked. The fixed seed gives the same series of
					// per-call seeds in every run, provided fills happen in the same order.
					synchronized (seedSource) {
						localrandom = new Random(seedSource.nextInt());
					}

					// Both shuffles draw from one generator, so the secondary order depends on how
					// many values the primary shuffle consumed.
					NumberFormatting.shuffle(primaryWorkspace.permutation, primaryWorkspace.size, 0, primaryWorkspace.size, localrandom);
					NumberFormatting.shuffle(secondaryWorkspace.permutation, secondaryWorkspace.size, 0, secondaryWorkspace.size, localrandom);
				}
			};
			
			break;
		}
		case IDENTITY: {
			// Same sizing and identity reset as RANDOM, but no shuffle is applied.
			datasource = new MatrixFiller<FloatWorkspacePair>(true, true) {

				@Override
				public void fill(FloatWorkspacePair matrix) {
					primaryWorkspace.prepareFor(matrix.primary);
					secondaryWorkspace.prepareFor(matrix.secondary);
					
					applyIdentity(primaryWorkspace);
					applyIdentity(secondaryWorkspace);
				}
			};
			break;
		}
		default: {
	    	throw new RuntimeException("Unknown " + fillmode);
		}
		}
		
		return datasource;
	}
	
	/**
	 * Shared by every RANDOM filler from this class. It is separate from the seed source in
	 * ShuffleFactory.
	 */
	public static final Random seedSource = new Random(234234L);

	/**
	 * Example: size 4 gives 0, 1, 2, 3. Entries at size and beyond are left untouched, and size 0
	 * writes nothing.
	 */
	private static void fillIdentity(Workspace workspace) {
		int N = workspace.size;

		for (int i = 0; i < N; ++i) {
			workspace.permutation[i] = i;
		}
	}
}
