/*
 * Builds two matrices with two rows per point, rowU and rowV. The columns are split between point
 * coordinates plus block states (the first matrix) and face states plus element parameters (the
 * second). setup must run after the point basis is chosen: it fixes the column layout and the
 * per-block, per-face and per-element offsets, and it preallocates composed frames and cached
 * basis matrices. assembleMatrices then loads states, composes each step's frame into localFrame,
 * and walks the plain points and the block points. For each point, the element's evaluator fills
 * firstValues and secondValues, which the helpers weight against rotations along the face chain.
 * These scratch fields and rowU/rowV are shared between calls, so the helpers depend on running in
 * this order; subclasses decide how single entries are stored or added.
 */
package util.assembly;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.ddogleg.struct.DogArray;

import georegression.struct.point.Point3D_F64;
import georegression.struct.point.Point4D_F64;
import georegression.struct.point.Vector3D_F64;

import util.basis.Basis;
import util.basis.LinearBasis;
import util.hashing.ArrayIndexCache;
import util.lookup.IndexCache;
import util.matrix.Matrix3x3;
import util.matrix.MatrixSink;
import util.matrix.ReshapeableMatrix;
import util.matrixops.MatrixOps;
import util.model.Assembly;
import util.model.Elements;
import util.model.Elements.Item;
import util.model.Mesh;
import util.model.Mesh.Block;
import util.model.Mesh.Face;
import util.model.Mesh.Step;
import util.model.Topology;
import util.model.Topology.Part;
import util.pose.Frame;
import util.transform.Transforms;

public abstract class BaseAssembler<M extends MatrixSink> implements Assembly.Assembler<Mesh, M> {

    /**
     * Row of the current point's second output; set together with rowU for each point and read by
     * every write helper.
     */
    private int rowV;
    private Mesh model;
    private Topology connectivity;
    private int elementDofs;
    private int nodeDofs;
    private int totalSize;
    private int componentCount;
    /**
     * One basis per block, created from pointState in setup and loaded with that block's state in
     * assembleMatrices.
     */
    private Basis[] blockStates;
    /**
     * Columns per non-fixed block or face: the basis parameters plus three translation columns.
     */
    private int blockSize;
    /**
     * Point coordinates fill columns 0..pointOffset-1; block states start here.
     */
    private int pointOffset;
    /**
     * First column of the face and element sections; columns from here on go to the second matrix.
     */
    private int auxOffset;
    private int auxEnd;
    private int[] stateOffsets;
    private int[] faceOffsets;
    private int[] sourceOffsets;
    /**
     * Row of the current point's first output, always 2 * counter.
     */
    private int rowU;

    /**
     * Basis used for faces and as the prototype for block bases; it is reloaded with each
     * non-fixed face's state during assembly, so its content follows the step being assembled.
     */
    public Basis pointState = new LinearBasis();

    private final DogArray<Frame> scratchPool = new DogArray<Frame>(Frame::new);

    private final DogArray<Matrix3x3[]> elementPool = new DogArray<Matrix3x3[]>(() -> createMatrices());

    /**
     * Composed frame for each step that has a successor, written by computeNodeMatrix.
     */
    private final Map<Step, Frame> nestedMatrices = new HashMap<Step, Frame>();

    /**
     * Basis matrices per face index, for faces reached as the next step of another step.
     */
    private final IndexCache<Matrix3x3[]> cachedMatrices = new ArrayIndexCache<Matrix3x3[]>();

    /**
     * Frame of the step being assembled, set by computeNodeMatrix before its points are walked.
     */
    private final Frame localFrame = new Frame();

    private final Point3D_F64 tempVecA = new Point3D_F64();
    private final Point4D_F64 tempVec4A = new Point4D_F64();
    private final Point3D_F64 tempVecB = new Point3D_F64();
    private final Point4D_F64 tempVec4B = new Point4D_F64();
    private final Point3D_F64 tempVecC = new Point3D_F64();

    /**
     * Filled by the evaluator for each point; weights of row U and row V on the three transformed
     * coordinates.
     */
    private final double[] firstValues = new double[3];
    private final double[] secondValues = new double[3];
    /**
     * Per-parameter outputs, sized in setup to the largest non-fixed evaluator.
     */
    private double[] resultA = new double[0];
    private double[] resultB = new double[0];

    Matrix3x3 tempMatrix = new Matrix3x3(3, 3);
    private Matrix3x3[] frameMatrices = new Matrix3x3[0];

    private final Point4D_F64 resultA_vec4 = new Point4D_F64();
    private final Point3D_F64 chainPoint = new Point3D_F64();
    private final Matrix3x3 tempMatrix2 = new Matrix3x3(3, 3);

    /**
     * Four-component point: writes the three axis columns and the origin column at
     * offset..offset+3, then adds the chain terms. The chain uses tempVec4A, which must still hold
     * the homogeneous point loaded by assembleSimple.
     */
    private void assemblePoint(MatrixSink target, MatrixSink sink, Step step, int offset) {
        assembleTransformed(target, offset, firstValues, secondValues, localFrame.axes);
        assembleVector(target, offset + 3, firstValues, secondValues, localFrame.origin);
        assembleChain(sink, step, tempVec4A.x, tempVec4A.y, tempVec4A.z, tempVec4A.w);
    }

    /**
     * Writes a non-fixed block's columns for one block-local point: one column per basis
     * parameter, then three translation columns, in the first matrix after the point columns.
     */
    private void assembleBlock(MatrixSink target, int blockIndex, double x, double y, double z, double w) {
        int startCol = stateOffsets[blockIndex] + pointOffset;
        Basis basis = blockStates[blockIndex];
        int count = basis.count();
        for (int i = 0; i < count; ++i) {
            // Each basis matrix composed with the frame axes gives one accumulated column per
            // parameter.
            MatrixOps.multiply(localFrame.axes, basis.matrixAt(i), tempMatrix);
            assembleRotated(target, startCol + i, firstValues, secondValues, tempMatrix, x, y, z);
        }
        // Translation terms are the transposed axes applied to the weights, scaled by w (1 for
        // three-component points). With a basis count of 3, columns startCol+3..startCol+5 get
        // them, matching blockSize 6.
        double firstX = localFrame.axes.data[0]*firstValues[0] + localFrame.axes.data[3]*firstValues[1] + localFrame.axes.data[6]*firstValues[2];
        double firstY = localFrame.axes.data[1]*firstValues[0] + localFrame.axes.data[4]*firstValues[1] + localFrame.axes.data[7]*firstValues[2];
        double firstZ = localFrame.axes.data[2]*firstValues[0] + localFrame.axes.data[5]*firstValues[1] + localFrame.axes.data[8]*firstValues[2];
        double secondX = localFrame.axes.data[0]*secondValues[0] + localFrame.axes.data[3]*secondValues[1] + localFrame.axes.data[6]*secondValues[2];
        double secondY = localFrame.axes.data[1]*secondValues[0] + localFrame.axes.data[4]*secondValues[1] + localFrame.axes.data[7]*secondValues[2];
        double secondZ = localFrame.axes.data[2]*secondValues[0] + localFrame.axes.data[5]*secondValues[1] + localFrame.axes.data[8]*secondValues[2];
        setEntry(target, rowU, startCol + count, firstX * w);
        setEntry(target, rowV, startCol + count, secondX * w);
        setEntry(target, rowU, startCol + count + 1, firstY * w);
        setEntry(target, rowV, startCol + count + 1, secondY * w);
        setEntry(target, rowU, startCol + count + 2, firstZ * w);
        setEntry(target, rowV, startCol + count + 2, secondZ * w);
    }

    // Walks the chain of steps, accumulating the rotation of each passed face
    private void assembleChain(MatrixSink sink, Step step, double x, double y, double z, double w) {
        var currentStep = step;
        // A single fixed face has no columns, so nothing is written.
        if (model.faces.get(step.index).fixed && step.next == null) {
            return;
        }
        boolean firstIteration = true;
        resultA_vec4.setTo(x, y, z, w);
        // resultB_matrix holds the product of the axes of the faces already passed, starting from
        // identity.
        MatrixOps.setIdentity(resultB_matrix);
        while (true) {
            Face face = model.faces.get(currentStep.index);
            int offset = faceOffsets[currentStep.index];
            // Fixed faces add no columns; only their rotation enters the running product.
            if (face.fixed) {
                currentStep = currentStep.next;
                if (currentStep != null) {
                    MatrixOps.multiply(resultB_matrix, face.frame.axes, tempMatrix2);
                    resultB_matrix.set(tempMatrix2);
                    continue;
                } else break;
            }
            Matrix3x3[] matrices;
            // The first face reads its matrices straight from pointState, which still holds the
            // state assembleMatrices loaded for it; later faces use their copies in
            // cachedMatrices.
            if (firstIteration && currentStep == step) {
                for (int i = 0; i < frameMatrices.length; ++i) {
                    frameMatrices[i] = pointState.matrixAt(i);
                }
                firstIteration = false;
                matrices = frameMatrices;
            } else {
                matrices = cachedMatrices.get(currentStep.index);
            }
            int stateCount = pointState.count();
            Step next = currentStep.next;
            // At the last step the point is used as given; before that, it is first mapped through
            // the next step's frame.
            if (next == null) {
                for (int i = 0; i < stateCount; ++i) {
                    MatrixOps.multiply(resultB_matrix, matrices[i], tempMatrix2);
                    assembleRotated(sink, offset + i, firstValues, secondValues, tempMatrix2, x, y, z);
                }
            } else {
                var nestedMatrix = findMatrixFor(next);
                for (int i = 0; i < stateCount; ++i) {
                    Transforms.transformPlane(nestedMatrix, resultA_vec4, chainPoint);
                    MatrixOps.multiply(resultB_matrix, matrices[i], tempMatrix2);
                    assembleRotated(sink, offset + i, firstValues, secondValues, tempMatrix2, chainPoint.x, chainPoint.y, chainPoint.z);
                }
            }
            // Translation columns of this face: the running product transposed times the weights,
            // scaled by w.
            for (int col = 0; col < 3; ++col) {
                double sumU = 0.0;
                double sumV = 0.0;
                for (int row = 0; row < 3; ++row) {
                    double v = resultB_matrix.get(row, col);
                    sumU += firstValues[row] * v;
                    sumV += v * secondValues[row];
                }
                accumulateEntry(sink, rowU, offset + stateCount + col, sumU * w);
                accumulateEntry(sink, rowV, offset + stateCount + col, sumV * w);
            }
            currentStep = currentStep.next;
            if (currentStep != null) {
                // Moves past this face by adding its rotation to the product used for the
                // following faces.
                MatrixOps.multiply(resultB_matrix, face.frame.axes, tempMatrix2);
                resultB_matrix.set(tempMatrix2);
            } else break;
        }
    }

    /**
     * Running rotation product for assembleChain.
     */
    private final Matrix3x3 resultB_matrix = new Matrix3x3(3, 3);

    /**
     * Writes the dot product of each weight vector with dir into one column; used for the origin
     * column of four-component points.
     */
    private void assembleVector(MatrixSink target, int offset, double[] first, double[] second, Vector3D_F64 dir) {
        setEntry(target, rowU, offset, first[0] * dir.x + first[1] * dir.y + first[2] * dir.z);
        setEntry(target, rowV, offset, second[0] * dir.x + second[1] * dir.y + second[2] * dir.z);
    }

    /**
     * Overwrites three columns with the transposed matrix applied to each weight vector.
     */
    private void assembleTransformed(MatrixSink target, int offset, double[] first, double[] second, Matrix3x3 matrix) {
        setEntry(target, rowU, offset, first[0] * matrix.data[0] + first[1] * matrix.data[3] + first[2] * matrix.data[6]);
        setEntry(target, rowU, offset + 1, first[0] * matrix.data[1] + first[1] * matrix.data[4] + first[2] * matrix.data[7]);
        setEntry(target, rowU, offset + 2, first[0] * matrix.data[2] + first[1] * matrix.data[5] + first[2] * matrix.data[8]);
        setEntry(target, rowV, offset, second[0] * matrix.data[0] + second[1] * matrix.data[3] + second[2] * matrix.data[6]);
        setEntry(target, rowV, offset + 1, second[0] * matrix.data[1] + second[1] * matrix.data[4] + second[2] * matrix.data[7]);
        setEntry(target, rowV, offset + 2, second[0] * matrix.data[2] + second[1] * matrix.data[5] + second[2] * matrix.data[8]);
    }

    /**
     * Rotates (x, y, z) by matrix and adds the weighted result in both rows, so repeated calls on
     * one column sum.
     */
    private void assembleRotated(MatrixSink target, int offset, double[] first, double[] second, Matrix3x3 matrix, double x, double y, double z) {
        double r0 = matrix.data[0] * x + matrix.data[1] * y + matrix.data[2] * z;
        double r1 = matrix.data[3] * x + matrix.data[4] * y + matrix.data[5] * z;
        double r2 = matrix.data[6] * x + matrix.data[7] * y + matrix.data[8] * z;
        accumulateEntry(target, rowU, offset, first[0] * r0 + first[1] * r1 + first[2] * r2);
        accumulateEntry(target, rowV, offset, second[0] * r0 + second[1] * r1 + second[2] * r2);
    }

    /**
     * Handles a step's directly stored points: it reads each point from values at index point *
     * componentCount, maps it into localFrame, assigns its two rows, evaluates, and writes
     * coordinate and chain columns. For example, counter 4 with 3 points uses rows 8..13 and
     * returns 7.
     */
    private int assembleSimple(MatrixSink target, MatrixSink sink, double[] values, int counter, int stepIndex, Item item, int offset) {
        Part part = connectivity.pointParts.get(stepIndex);
        Step step = model.steps.get(stepIndex);
        // When the region is null the evaluator keeps whatever region it already has.
        if (part.region != null) {
            item.evaluator.setRegion(part.region);
        }
        for (int ptIdx = 0; ptIdx < part.size(); ++ptIdx) {
            int index = part.indices.getInt(ptIdx) * componentCount;
            if (model.hasFourComponents()) {
                Point4D_F64 homogeneous = tempVec4A;
                homogeneous.x = values[index];
                homogeneous.y = values[index + 1];
                homogeneous.z = values[index + 2];
                homogeneous.w = values[index + 3];
                Transforms.transformPlane(localFrame, homogeneous, tempVecC);
            } else {
                Point3D_F64 pt = tempVecA;
                pt.x = values[index];
                pt.y = values[index + 1];
                pt.z = values[index + 2];
                Transforms.transformPoint(localFrame, pt, tempVecC);
            }
            rowU = counter * 2;
            rowV = counter * 2 + 1;
            // Non-fixed elements also get their parameter outputs, written from column auxEnd -
            // auxOffset + offset.
            if (!item.fixed) {
                int size = item.evaluator.size();
                item.evaluator.evaluate(tempVecC.x, tempVecC.y, tempVecC.z, firstValues, secondValues, true, resultA, resultB);
                int destStart = auxEnd - auxOffset + offset;
                for (int i = 0; i < size; ++i) {
                    setEntry(target, rowU, destStart + i, resultA[i]);
                    setEntry(target, rowV, destStart + i, resultB[i]);
                }
            } else {
                item.evaluator.evaluate(tempVecC.x, tempVecC.y, tempVecC.z, firstValues, secondValues, false, null, null);
            }
            // The helpers reread tempVec4A or tempVecA, which still hold the point loaded above.
            if (model.hasFourComponents()) {
                assemblePoint(target, sink, step, index);
            } else {
                assembleSingle(target, sink, step, index);
            }
            counter++;
        }
        return counter;
    }

    /**
     * The same per-point flow for points stored on blocks: a global index splits into a block and
     * a local index, and the point goes from the block frame to world coordinates and then into
     * localFrame. The chain gets the world point, while the block columns get the block-local
     * point.
     */
    private int assembleWithSubcomponents(MatrixSink target, MatrixSink sink, int counter, int stepIndex, Item item, int offset) {
        Part part = connectivity.faceParts.get(stepIndex);
        Step step = model.steps.data[stepIndex];
        if (part.region != null) {
            item.evaluator.setRegion(part.region);
        }
        for (int ptIdx = 0; ptIdx < part.size(); ++ptIdx) {
            int index = part.indices.getInt(ptIdx);
            int blockIdx = model.blockIndex[index];
            Block block = model.blocks.get(blockIdx);
            int localIndex = index - block.offset;
            if (model.hasFourComponents()) {
                block.planeAt(localIndex, tempVec4B);
                Transforms.transformHomogeneous(block.frame, tempVec4B, tempVec4A);
                Transforms.transformPlane(localFrame, tempVec4A, tempVecC);
            } else {
                block.pointAt(localIndex, tempVecB);
                Transforms.transformPoint(block.frame, tempVecB, tempVecA);
                Transforms.transformPoint(localFrame, tempVecA, tempVecC);
            }
            rowU = counter * 2;
            rowV = counter * 2 + 1;
            if (!item.fixed) {
                int size = item.evaluator.size();
                item.evaluator.evaluate(tempVecC.x, tempVecC.y, tempVecC.z, firstValues, secondValues, true, resultA, resultB);
                int destStart = auxEnd - auxOffset + offset;
                for (int i = 0; i < size; ++i) {
                    setEntry(target, rowU, destStart + i, resultA[i]);
                    setEntry(target, rowV, destStart + i, resultB[i]);
                }
            } else {
                item.evaluator.evaluate(tempVecC.x, tempVecC.y, tempVecC.z, firstValues, secondValues, false, null, null);
            }
            if (model.hasFourComponents()) {
                assembleChain(sink, step, tempVec4A.x, tempVec4A.y, tempVec4A.z, tempVec4A.w);
            } else {
                assembleChain(sink, step, tempVecA.x, tempVecA.y, tempVecA.z, 1.0);
            }
            // Fixed blocks have no columns.
            if (!block.fixed) {
                if (model.hasFourComponents()) {
                    assembleBlock(target, blockIdx, tempVec4B.x, tempVec4B.y, tempVec4B.z, tempVec4B.w);
                } else {
                    assembleBlock(target, blockIdx, tempVecB.x, tempVecB.y, tempVecB.z, 1.0);
                }
            }
            counter++;
        }
        return counter;
    }

    /**
     * Three-component counterpart of assemblePoint: coordinate columns only, with no origin column
     * and w fixed at 1.
     */
    private void assembleSingle(MatrixSink target, MatrixSink sink, Step step, int offset) {
        assembleTransformed(target, offset, firstValues, secondValues, localFrame.axes);
        assembleChain(sink, step, tempVecA.x, tempVecA.y, tempVecA.z, 1.0);
    }

    /**
     * elementPool's factory; the array length follows pointState.count() at the time of the call.
     */
    private Matrix3x3[] createMatrices() {
        int count = pointState.count();
        Matrix3x3[] array = new Matrix3x3[count];
        for (int i = 0; i < count; ++i) {
            array[i] = new Matrix3x3(3, 3);
        }
        return array;
    }

    /**
     * The grow only measures the current array size. When pointState's count has changed, the
     * pool is emptied so stale-sized arrays are never reused; otherwise it is reset.
     */
    private void prepareCaches(Mesh mesh) {
        int size = elementPool.grow().length;
        cachedMatrices.clear();
        int stateCount = pointState.count();
        if (stateCount != size) {
            elementPool.data = new Matrix3x3[0][];
            elementPool.size = 0;
        } else {
            elementPool.reset();
        }
        // frameMatrices only holds references into pointState, refilled in assembleChain, so only
        // its length matters here.
        if (frameMatrices.length != stateCount) {
            frameMatrices = new Matrix3x3[stateCount];
        }
        // Only non-fixed faces reached as the next step of some step get a cached array;
        // containsKey keeps a single array per face when several steps share a next face.
        for (int i = 0; i < mesh.steps.size; ++i) {
            Step nextStep = mesh.steps.get(i).next;
            if (nextStep != null && !mesh.faces.get(nextStep.index).fixed) {
                if (!cachedMatrices.containsKey(nextStep.index)) {
                    cachedMatrices.put(nextStep.index, elementPool.grow());
                }
            }
        }
    }

    /**
     * Gives each step with a successor its own Frame from scratchPool; reset lets repeated setup
     * calls reuse earlier frames.
     */
    private void prepareNestedMatrices(Mesh mesh) {
        nestedMatrices.clear();
        scratchPool.reset();
        for (int i = 0; i < mesh.steps.size; ++i) {
            Step step = mesh.steps.get(i);
            if (step.next != null) {
                var matrix = scratchPool.grow();
                nestedMatrices.put(step, matrix);
            }
        }
    }

    /**
     * Last steps have no composed frame, so their face frame is used; requireNonNull throws if a
     * frame is missing.
     */
    private Frame findMatrixFor(Step step) {
        Frame frame = null;
        if (step.next != null) {
            frame = nestedMatrices.get(step);
        } else {
            frame = model.faces.get(step.index).frame;
        }
        return Objects.requireNonNull(frame);
    }

    /**
     * Stores one entry; used for the coordinate, origin, translation and parameter columns.
     */
    protected abstract void setEntry(MatrixSink sink, int row, int col, double value);

    /**
     * Call before setup, because setup sizes the block bases and caches from this basis.
     */
    public void setPointState(Basis basis) {
        this.pointState = basis;
    }

    @Override
    public int size() {
        return totalSize;
    }

    @Override
    public int rowCount() {
        // Two rows per point.
        return connectivity.pointCount() * 2;
    }

    /**
     * Adds to one entry; used where several contributions meet in one column.
     */
    protected abstract void accumulateEntry(MatrixSink sink, int row, int col, double value);

    @Override
    public void setup(Mesh mesh, Topology topology) {
        this.model = mesh;
        this.connectivity = topology;
        // Four components means homogeneous points.
        if (!mesh.hasFourComponents()) {
            this.componentCount = 3;
        } else {
            this.componentCount = 4;
        }
        // A basis of 3 parameters gives 6 columns per block or face.
        this.blockSize = pointState.count() + 3;
        this.nodeDofs = mesh.nodeDofCount();
        this.elementDofs = mesh.elementDofCount();
        int auxCount = mesh.auxCount();
        // Column layout: point coordinates, block states, face states, element parameters
        int pointSize = mesh.pointLayout.count * componentCount;
        // Example: 10 three-component points give pointSize 30; 2 node dofs at blockSize 6 make
        // auxOffset 42; 1 element dof makes auxEnd 48; 5 aux values make totalSize 53.
        int nodeDofsSize = nodeDofs * blockSize;
        int elementDofsSize = elementDofs * blockSize;
        this.pointOffset = pointSize;
        this.auxOffset = pointSize + nodeDofsSize;
        this.auxEnd = auxOffset + elementDofsSize;
        this.totalSize = auxEnd + auxCount;
        this.blockStates = new Basis[mesh.blocks.size];
        this.stateOffsets = new int[blockStates.length];
        int offset = 0;
        // A fixed block gets the running offset but adds no columns, so the next block shares that
        // offset.
        for (int i = 0; i < blockStates.length; i++) {
            stateOffsets[i] = offset;
            blockStates[i] = pointState.create();
            if (!mesh.blocks.get(i).fixed) {
                offset += this.blockSize;
            }
        }
        this.faceOffsets = new int[mesh.faces.size];
        offset = 0;
        for (int i = 0; i < mesh.faces.size; i++) {
            faceOffsets[i] = offset;
            if (!mesh.faces.get(i).fixed) {
                offset += this.blockSize;
            }
        }
        this.sourceOffsets = new int[mesh.elements.size];
        int maxSize = 0;
        offset = 0;
        // Fixed elements keep offset 0 and are never loaded.
        for (int i = 0; i < mesh.elements.size; i++) {
            if (!mesh.elements.get(i).fixed) {
                sourceOffsets[i] = offset;
                int size = mesh.elements.data[i].evaluator.size();
                maxSize = Math.max(maxSize, size);
                offset += size;
            }
        }
        this.resultA = new double[maxSize];
        this.resultB = new double[maxSize];
        prepareNestedMatrices(mesh);
        prepareCaches(mesh);
    }

    public Basis getPointState() {
        return pointState;
    }

    /**
     * Sizes and clears both matrices, loads block, face and element states from states, then
     * assembles each step in order, two rows per point.
     */
    public void assembleMatrices(double[] states, MatrixSink matrix1, MatrixSink matrix2) {
        int firstSize = rowCount();
        // The first matrix takes the point and block columns; the second takes every column from
        // auxOffset on.
        int secondSize = model.pointLayout.count * componentCount + nodeDofs * blockSize;
        int firstRemaining = this.totalSize - secondSize;
        ((ReshapeableMatrix) matrix1).reshape(firstSize, secondSize);
        ((ReshapeableMatrix) matrix2).reshape(firstSize, firstRemaining);
        // Zeroing is needed because many writes accumulate.
        matrix1.zero();
        matrix2.zero();

        for (int i = 0; i < model.blocks.size; i++) {
            if (!model.blocks.get(i).fixed) {
                blockStates[i].load(states, pointOffset + stateOffsets[i]);
            }
        }

        int counter = 0;
        for (int i = 0; i < model.steps.size; i++) {
            Step step = model.steps.get(i);
            Elements.Item element = model.elements.data[step.elementIndex];
            Face face = model.faces.data[step.index];
            if (!face.fixed) {
                int sourceIndex = faceOffsets[step.index] + auxOffset;
                // pointState is left holding this face's state, which assembleChain reads for the
                // current step.
                pointState.load(states, sourceIndex);
                sourceIndex += pointState.count();
                Frame frame = face.frame;
                // The three values after the basis parameters are the face origin.
                frame.origin.x = states[sourceIndex];
                frame.origin.y = states[sourceIndex + 1];
                frame.origin.z = states[sourceIndex + 2];
                frame.axes().set(pointState.axes());
                // Copies this face's basis matrices into its cache slot, where chains passing this
                // face read them.
                Matrix3x3[] elementMatrix = cachedMatrices.get(step.index);
                if (elementMatrix != null) {
                    for (int j = 0; j < elementMatrix.length; j++) {
                        elementMatrix[j].set(pointState.matrixAt(j));
                    }
                }
            }
            computeNodeMatrix(step, localFrame);
            int offset = sourceOffsets[step.elementIndex];
            if (!element.fixed) {
                element.evaluator.load(states, auxEnd + offset);
            }
            counter = assembleSimple(matrix1, matrix2, states, counter, i, element, offset);
            // Block points are assembled only when connectivity.hasFaces() is true.
            counter = connectivity.hasFaces()
                    ? assembleWithSubcomponents(matrix1, matrix2, counter, i, element, offset)
                    : counter;
        }
    }

    /**
     * Sets frame to the step's own frame; for a step with a successor, the successor's frame, or
     * its composed frame if it has one, is combined with the step's frame and stored in
     * nestedMatrices as well.
     */
    protected void computeNodeMatrix(Step step, Frame frame) {
        var transform = model.frameOf(step);
        if (step.next == null) {
            frame.set(transform);
            return;
        }
        Frame mat = nestedMatrices.get(step);
        Objects.requireNonNull(mat);
        Step nextStep = step.next;
        if (nextStep.next == null) {
            Frame nextTransform = model.frameOf(nextStep);
            nextTransform.multiply(transform, mat);
        } else {
            // Reads whatever computeNodeMatrix last stored for nextStep, so that value must be
            // current.
            Frame nextMatrix = nestedMatrices.get(nextStep);
            Objects.requireNonNull(nextMatrix);
            nextMatrix.multiply(transform, mat);
        }
        frame.set(mat);
    }
}
