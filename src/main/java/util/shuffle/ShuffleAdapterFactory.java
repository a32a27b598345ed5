package util.shuffle;

import org.ejml.interfaces.decomposition.CholeskySparseDecomposition_F64;
import org.ejml.interfaces.decomposition.QRSparseDecomposition;
import org.ejml.interfaces.decomposition.LUSparseDecomposition;
import org.ejml.sparse.csc.decomposition.chol.CholeskyUpLooking_DSCC;
import org.ejml.sparse.FillReducing;
import org.ejml.sparse.ComputePermutation;
import org.ejml.sparse.csc.decomposition.lu.LuUpLooking_DSCC;
import org.ejml.sparse.csc.decomposition.qr.QrLeftLookingDecomposition_DSCC;
import org.ejml.data.DMatrixSparseCSC;

/**
 * Creates adapters backed by in-memory fillers.
 */
public class ShuffleAdapterFactory {
	/**
	 * Each call returns a new default adapter, so callers never share one.
	 */
	public static CholeskySparseDecomposition_F64 createDefault() {
		return new CholeskyUpLooking_DSCC();
	}

	/**
	 * Each call builds its own filler, so two adapters never share workspaces. For FillReducing NONE
	 * the adapter is given a null filler.
	 */
	public static QRSparseDecomposition<DMatrixSparseCSC> createShuffled(FillReducing fillmode) {
		ComputePermutation<DMatrixSparseCSC> datasource = ShuffleFactory.createShuffler(fillmode);
		
		return new QrLeftLookingDecomposition_DSCC(datasource);
	}
	
	/**
	 * Same rules as createShuffled: a fresh filler per call, and a null filler for NONE.
	 */
	public static LUSparseDecomposition<DMatrixSparseCSC> createPlain(FillReducing fillmode) {
		ComputePermutation<DMatrixSparseCSC> datasource = ShuffleFactory.createShuffler(fillmode);
		
		return new LuUpLooking_DSCC(datasource);
	}
}
