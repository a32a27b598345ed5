package util.shuffle;

import org.ejml.interfaces.decomposition.CholeskySparseDecomposition_F32;
import org.ejml.interfaces.decomposition.QRSparseDecomposition;
import org.ejml.interfaces.decomposition.LUSparseDecomposition;
import org.ejml.sparse.csc.decomposition.chol.CholeskyUpLooking_FSCC;
import org.ejml.sparse.FillReducing;
import org.ejml.sparse.ComputePermutation;
import org.ejml.sparse.csc.decomposition.lu.LuUpLooking_FSCC;
import org.ejml.sparse.csc.decomposition.qr.QrLeftLookingDecomposition_FSCC;
import org.ejml.data.FMatrixSparseCSC;

/**
 * Creates adapters backed by in-memory fillers.
 */
public class ShuffleAdapterFactoryAlt {
	/**
	 * Each call returns a new default adapter, so callers never share one.
	 */
	public static CholeskySparseDecomposition_F32 createDefault() {
		return new CholeskyUpLooking_FSCC();
	}

	/**
	 * Each call builds its own filler, so two adapters never share workspaces. For FillReducing NONE
	 * the adapter is given a null filler.
	 */
	public static QRSparseDecomposition<FMatrixSparseCSC> createShuffled(FillReducing fillmode) {
		ComputePermutation<FMatrixSparseCSC> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		
		return new QrLeftLookingDecomposition_FSCC(datasource);
	}
	
	/**
	 * Same rules as createShuffled: a fresh filler per call, and a null filler for NONE.
	 */
	public static LUSparseDecomposition<FMatrixSparseCSC> createPlain(FillReducing fillmode) {
		ComputePermutation<FMatrixSparseCSC> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		
		return new LuUpLooking_FSCC(datasource);
	}
}
