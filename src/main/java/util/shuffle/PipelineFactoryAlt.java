/*
 * Single-precision twin of PipelineFactory: createAdapter pairs the Cholesky decomposition from
 * ShuffleAdapterFactoryAlt.createDefault with a permutation source, createJoined wraps a
 * left-looking QR decomposition, and createChained wraps an up-looking LU decomposition. Every
 * method first asks ShuffleFactoryAlt.createShuffler for a new source, so an unknown mode throws
 * RuntimeException before any decomposition exists, and a null fillmode throws
 * NullPointerException there.
 */
package util.shuffle;

import org.ejml.sparse.csc.linsol.chol.LinearSolverCholesky_FSCC;
import org.ejml.sparse.csc.linsol.lu.LinearSolverLu_FSCC;
import org.ejml.sparse.csc.decomposition.chol.CholeskyUpLooking_FSCC;
import org.ejml.sparse.csc.linsol.qr.LinearSolverQrLeftLooking_FSCC;
import org.ejml.sparse.FillReducing;
import org.ejml.sparse.ComputePermutation;
import org.ejml.interfaces.linsol.LinearSolverSparse;
import org.ejml.sparse.csc.decomposition.lu.LuUpLooking_FSCC;
import org.ejml.sparse.csc.decomposition.qr.QrLeftLookingDecomposition_FSCC;
import org.ejml.data.FMatrixRMaj;
import org.ejml.data.FMatrixSparseCSC;

public class PipelineFactoryAlt {
	/**
	 * Each call gets a fresh filler. FillReducing NONE hands the pipeline a null filler.
	 */
	public static LinearSolverSparse<FMatrixSparseCSC, FMatrixRMaj> createAdapter(FillReducing fillmode) {
		ComputePermutation<FMatrixSparseCSC> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		// This cast holds only while createDefault returns a CholeskyUpLooking_FSCC. Any other type
		// throws ClassCastException here.
		CholeskyUpLooking_FSCC adapter = (CholeskyUpLooking_FSCC) ShuffleAdapterFactoryAlt.createDefault();
		
		return new LinearSolverCholesky_FSCC(adapter, datasource);
	}
	
	public static LinearSolverSparse<FMatrixSparseCSC, FMatrixRMaj> createJoined(FillReducing fillmode) {
		ComputePermutation<FMatrixSparseCSC> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		// The QR decomposition receives the permutation source; the solver reaches it only through
		// this decomposition.
		QrLeftLookingDecomposition_FSCC shuffled = new QrLeftLookingDecomposition_FSCC(datasource);
		
		return new LinearSolverQrLeftLooking_FSCC(shuffled);
	}
	
	public static LinearSolverSparse<FMatrixSparseCSC, FMatrixRMaj> createChained(FillReducing fillmode) {
		ComputePermutation<FMatrixSparseCSC> datasource = ShuffleFactoryAlt.createShuffler(fillmode);
		// Same as QR: the permutation source, possibly null, goes into the LU decomposition and
		// the solver wraps that.
		LuUpLooking_FSCC shuffled = new LuUpLooking_FSCC(datasource);
		
		return new LinearSolverLu_FSCC(shuffled);
	}
}
