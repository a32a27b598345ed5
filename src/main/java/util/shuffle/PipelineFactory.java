/*
 * Assembles sparse double-precision linear solvers: createAdapter pairs the Cholesky decomposition
 * from ShuffleAdapterFactory.createDefault with a permutation source, createJoined wraps a
 * left-looking QR decomposition, and createChained wraps an up-looking LU decomposition. Every
 * method first asks ShuffleFactory.createShuffler for a new source, so an unknown mode throws
 * RuntimeException before any decomposition is built, and a null fillmode throws
 * NullPointerException there.
 */
package util.shuffle;

import org.ejml.sparse.csc.linsol.chol.LinearSolverCholesky_DSCC;
import org.ejml.sparse.csc.linsol.lu.LinearSolverLu_DSCC;
import org.ejml.sparse.csc.decomposition.chol.CholeskyUpLooking_DSCC;
import org.ejml.sparse.csc.linsol.qr.LinearSolverQrLeftLooking_DSCC;
import org.ejml.sparse.FillReducing;
import org.ejml.sparse.ComputePermutation;
import org.ejml.interfaces.linsol.LinearSolverSparse;
import org.ejml.sparse.csc.decomposition.lu.LuUpLooking_DSCC;
import org.ejml.sparse.csc.decomposition.qr.QrLeftLookingDecomposition_DSCC;
import org.ejml.data.DMatrixRMaj;
import org.ejml.data.DMatrixSparseCSC;

public class PipelineFactory {
	/**
	 * Each call gets a fresh filler. FillReducing NONE hands the pipeline a null filler.
	 */
	public static LinearSolverSparse<DMatrixSparseCSC, DMatrixRMaj> createAdapter(FillReducing fillmode) {
		ComputePermutation<DMatrixSparseCSC> datasource = ShuffleFactory.createShuffler(fillmode);
		// This cast holds only while createDefault returns a CholeskyUpLooking_DSCC. Any other type
		// throws ClassCastException here.
		CholeskyUpLooking_DSCC adapter = (CholeskyUpLooking_DSCC) ShuffleAdapterFactory.createDefault();
		
		return new LinearSolverCholesky_DSCC(adapter, datasource);
	}
	
	public static LinearSolverSparse<DMatrixSparseCSC, DMatrixRMaj> createJoined(FillReducing fillmode) {
		ComputePermutation<DMatrixSparseCSC> datasource = ShuffleFactory.createShuffler(fillmode);
		// The QR decomposition receives the permutation source; the solver reaches it only through
		// this decomposition.
		QrLeftLookingDecomposition_DSCC shuffled = new QrLeftLookingDecomposition_DSCC(datasource);
		
		return new LinearSolverQrLeftLooking_DSCC(shuffled);
	}
	
	public static LinearSolverSparse<DMatrixSparseCSC, DMatrixRMaj> createChained(FillReducing fillmode) {
		ComputePermutation<DMatrixSparseCSC> datasource = ShuffleFactory.createShuffler(fillmode);
		// Same as QR: the permutation source, possibly null, goes into the LU decomposition and
		// the solver wraps that.
		LuUpLooking_DSCC shuffled = new LuUpLooking_DSCC(datasource);
		
		return new LinearSolverLu_DSCC(shuffled);
	}
}
