package util.dispatch;

import java.util.Random;

import org.jetbrains.annotations.Nullable;

import boofcv.alg.InputSanityCheck;
import boofcv.alg.misc.impl.ImplImageMiscOps;
import boofcv.alg.misc.impl.ImplImageMiscOps_MT;
import boofcv.concurrency.BoofConcurrency;
import boofcv.misc.BoofLambdas;
import boofcv.struct.border.*;
import boofcv.struct.image.*;

/**
 * Static entry points that choose, per call, between the sequential implementations in ImplImageMiscOps and the
 * concurrent ones in ImplImageMiscOps_MT. Methods without a size check always go to ImplImageMiscOps. Where a method returns a
 * value, the ImplImageMiscOps and ImplImageMiscOps_MT calls each branch makes must keep the same argument order.
 */
public class ParallelDispatch {
    // Element count from which the concurrent implementations in ImplImageMiscOps_MT are used instead of ImplImageMiscOps.
    public static int parallelThreshold = 160000;

    /**
     * Always uses ImplImageMiscOps, whatever the image size. The same holds for every method here that takes a
     * Random, so all uses of the given Random go through the sequential implementation.
     */
    public static void A(InterleavedS16 image, Random random, int min, int max) {
        // The Random object is handed to ImplImageMiscOps alone, so it is never shared with the
        // worker threads of the concurrent path; min and max pass through unchanged, with no
        // ordering check made here.
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Writes value into one band of an interleaved S32 image. The band index is forwarded
     * unchecked, so any range check happens in the called implementation. The size test counts
     * width times height and ignores the number of bands: a 400 x 400 image with 3 bands counts as
     * 160000, not 480000, and at the default threshold takes the ImplImageMiscOps_MT path.
     */
    public static void A0(InterleavedS32 image, int band, int value) {
        // isLargeSize is evaluated once, before any pixel is touched, so the whole call runs on
        // one path; a change to parallelThreshold made during the call affects only later calls.
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fillBand(image, band, value);
        } else {
            ImplImageMiscOps.fillBand(image, band, value);
        }
    }

    /**
     * The operation object is handed to whichever path is chosen. On the ImplImageMiscOps_MT path it may be called
     * from several threads, so it should not depend on call order.
     */
    public static void A1(GrayS16 image, BoofLambdas.FilterPixel_S32 operation) {
        // The overload is picked at compile time from GrayS16 and FilterPixel_S32, so changing
        // either parameter type here changes which filter overload each branch reaches.
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * Every generic method shaped like this one follows the same pattern. It gets the target from
     * InputSanityCheck.declareOutput(input, output), fills it from input, and returns that target. Callers should use
     * the returned object rather than assume the output argument was filled.
     */
    public static <T extends InterleavedS32> T A2(T input, @Nullable T output) {
        // Because T is erased to its bound, this cast checks only InterleavedS32 at run time; a
        // result of a different subclass would fail at the caller's assignment, not on this line.
        T result = (T) InputSanityCheck.declareOutput(input, output);
        // Only the input is measured. A quarter turn swaps width and height, so the destination
        // holds the same count anyway: a 500 x 320 input becomes 320 x 500, and both are 160000.
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * The bounds are int for 32-bit signed pixels and are forwarded as given, so min above max is
     * handled, or refused, by ImplImageMiscOps.addUniform.
     */
    public static void B(InterleavedS32 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * value is long to match the 64-bit pixels of InterleavedS64. Otherwise dispatch is the same
     * as in A0, including the width-times-height count that leaves the band count out.
     */
    public static void B0(InterleavedS64 image, int band, long value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fillBand(image, band, value);
        } else {
            ImplImageMiscOps.fillBand(image, band, value);
        }
    }

    /**
     * GrayS32 also takes a FilterPixel_S32, as GrayS16 does in A1. Of the integer filters here,
     * only C1 takes the 64-bit operation type.
     */
    public static void B1(GrayS32 image, BoofLambdas.FilterPixel_S32 operation) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * Rotates counter-clockwise into the InterleavedS64 destination from declareOutput. A
     * caller-supplied output is the object written and returned, so callers that keep it need not
     * switch to the return value, though using the return value also covers the null case.
     */
    public static <T extends InterleavedS64> T B2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * Unlike A and B, the bounds are long, so they can span the 64-bit pixel range of
     * InterleavedS64.
     */
    public static void C(InterleavedS64 image, Random random, long min, long max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Always uses ImplImageMiscOps, whatever the image size. This covers the value/radius form and the form
     * taking a corner pair.
     */
    public static void C0(GrayF32 image, float value, int radius) {
        // radius is forwarded as given; how a radius near or above half the image size is treated
        // is decided inside ImplImageMiscOps.fillBorder, not here.
        ImplImageMiscOps.fillBorder(image, value, radius);
    }

    /**
     * The one integer filter here that takes a FilterPixel_S64, matching the 64-bit pixels of
     * GrayS64; the same operation object goes to whichever branch runs.
     */
    public static void C1(GrayS64 image, BoofLambdas.FilterPixel_S64 operation) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * In-place rotation with no output argument and no return value, so the caller's image object
     * is the one changed; its pixel count is read before the rotation begins.
     */
    public static void C2(GrayF32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCCW(image);
        } else {
            ImplImageMiscOps.rotateCCW(image);
        }
    }

    /**
     * Signed 8-bit interleaved variant; the bounds are int and forwarded unchanged, so keeping
     * them inside the 8-bit range is left to the called code.
     */
    public static void D(InterleavedS8 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * The corner pair and value go to ImplImageMiscOps unchanged; this method does no bounds handling of its
     * own.
     */
    public static void D0(GrayF32 image, float value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillBorder(image, value, x0, y0, x1, y1);
    }

    /**
     * Same two-way choice as A1, with the count taken from the GrayS8 image and the operation
     * typed FilterPixel_S32.
     */
    public static void D1(GrayS8 image, BoofLambdas.FilterPixel_S32 operation) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * GrayF64 counterpart of C2: the image is rotated in place, and its width times height before
     * the call decides the path.
     */
    public static void D2(GrayF64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCCW(image);
        } else {
            ImplImageMiscOps.rotateCCW(image);
        }
    }

    /**
     * Unsigned 16-bit interleaved variant of A; the Random stays on the sequential path like every
     * other Random-taking method here.
     */
    public static void E(InterleavedU16 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Double-valued counterpart of C0; no size check is made, so even a very large GrayF64 is
     * filled by ImplImageMiscOps.
     */
    public static void E0(GrayF64 image, double value, int radius) {
        ImplImageMiscOps.fillBorder(image, value, radius);
    }

    /**
     * GrayU16 images also take a FilterPixel_S32; dispatch matches A1.
     */
    public static void E1(GrayU16 image, BoofLambdas.FilterPixel_S32 operation) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * In-place counter-clockwise rotation for the GrayI16 family, with the same pre-rotation count
     * as C2.
     */
    public static void E2(GrayI16 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCCW(image);
        } else {
            ImplImageMiscOps.rotateCCW(image);
        }
    }

    /**
     * Unsigned 8-bit interleaved variant; int bounds go through unchanged.
     */
    public static void F(InterleavedU8 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Corner form for GrayF64; like D0 it adds no bounds handling and no size check.
     */
    public static void F0(GrayF64 image, double value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillBorder(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayU8 filter with a FilterPixel_S32 operation; the operation may run on several threads
     * when the ImplImageMiscOps_MT branch is taken.
     */
    public static void F1(GrayU8 image, BoofLambdas.FilterPixel_S32 operation) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * In-place counter-clockwise rotation for the GrayI8 family.
     */
    public static void F2(GrayI8 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCCW(image);
        } else {
            ImplImageMiscOps.rotateCCW(image);
        }
    }

    /**
     * Rectangle-based calls with x0, y0, x1, y1, width and height always use ImplImageMiscOps; the size check is
     * not applied to them.
     */
    public static void G(int x0, int y0, int x1, int y1, int width, int height, GrayF32 input, GrayF32 output) {
        // The six int arguments keep the order x0, y0, x1, y1, width, height; all share one type,
        // so swapping two would still compile and silently copy a different region.
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Radius form of fillBorder for GrayI16, with an int value and no size check.
     */
    public static void G0(GrayI16 image, int value, int radius) {
        ImplImageMiscOps.fillBorder(image, value, radius);
    }

    /**
     * Calls taking a condition and an action always run through ImplImageMiscOps, even for large images.
     */
    public static void G1(GrayF32 image, BoofLambdas.Match_F32 condition, BoofLambdas.ProcessIIB action) {
        // With no ImplImageMiscOps_MT branch, condition and action are never handed to the
        // concurrent implementation, unlike the operation objects in A1 and y1.
        ImplImageMiscOps.findAndProcess(image, condition, action);
    }

    /**
     * In-place counter-clockwise rotation of a GrayS32 image.
     */
    public static void G2(GrayS32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCCW(image);
        } else {
            ImplImageMiscOps.rotateCCW(image);
        }
    }

    /**
     * Same as G, but also takes a border argument, which is passed to ImplImageMiscOps as it stands.
     */
    public static void H(int x0, int y0, int x1, int y1, int width, int height, GrayF32 input, ImageBorder_F32 border, GrayF32 output) {
        // Putting border between input and output picks the bordered copy overload rather than the
        // one G calls; no size check is made.
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, border, output);
    }

    /**
     * Corner form of fillBorder for GrayI16; the corners go through untouched.
     */
    public static void H0(GrayI16 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillBorder(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayF64 search; the condition type Match_F64 has to match the image type for the overload to
     * resolve.
     */
    public static void H1(GrayF64 image, BoofLambdas.Match_F64 condition, BoofLambdas.ProcessIIB action) {
        ImplImageMiscOps.findAndProcess(image, condition, action);
    }

    /**
     * In-place counter-clockwise rotation of a GrayS64 image.
     */
    public static void H2(GrayS64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCCW(image);
        } else {
            ImplImageMiscOps.rotateCCW(image);
        }
    }

    /**
     * GrayF64 region copy with no border argument; it stays sequential for any size.
     */
    public static void I(int x0, int y0, int x1, int y1, int width, int height, GrayF64 input, GrayF64 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Radius form of fillBorder for GrayI8.
     */
    public static void I0(GrayI8 image, int value, int radius) {
        ImplImageMiscOps.fillBorder(image, value, radius);
    }

    /**
     * GrayI16 search paired with a Match_I16 condition; runs through ImplImageMiscOps alone.
     */
    public static void I1(GrayI16 image, BoofLambdas.Match_I16 condition, BoofLambdas.ProcessIIB action) {
        ImplImageMiscOps.findAndProcess(image, condition, action);
    }

    /**
     * Clockwise rotation into the destination from declareOutput. The count tested is the input's,
     * which equals the rotated output's since a quarter turn only swaps the two sides.
     */
    public static <T extends GrayF32> T I2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * Bordered GrayF64 copy; the border type ImageBorder_F64 must match the image type.
     */
    public static void J(int x0, int y0, int x1, int y1, int width, int height, GrayF64 input, ImageBorder_F64 border, GrayF64 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, border, output);
    }

    /**
     * Corner form of fillBorder for GrayI8.
     */
    public static void J0(GrayI8 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillBorder(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayI8 search with a Match_I8 condition.
     */
    public static void J1(GrayI8 image, BoofLambdas.Match_I8 condition, BoofLambdas.ProcessIIB action) {
        ImplImageMiscOps.findAndProcess(image, condition, action);
    }

    /**
     * GrayF64 clockwise rotation with the same declare, test and return sequence as I2.
     */
    public static <T extends GrayF64> T J2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * GrayI16 region copy, sequential at any size.
     */
    public static void K(int x0, int y0, int x1, int y1, int width, int height, GrayI16 input, GrayI16 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Radius form of fillBorder for GrayS32.
     */
    public static void K0(GrayS32 image, int value, int radius) {
        ImplImageMiscOps.fillBorder(image, value, radius);
    }

    /**
     * GrayS32 search with a Match_S32 condition.
     */
    public static void K1(GrayS32 image, BoofLambdas.Match_S32 condition, BoofLambdas.ProcessIIB action) {
        ImplImageMiscOps.findAndProcess(image, condition, action);
    }

    /**
     * T is self-bounded as GrayI16<T>, so the returned destination keeps the caller's exact
     * subclass.
     */
    public static <T extends GrayI16<T>> T K2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * The border is ImageBorder_S32<T>, tied to the input's type T, while output is a plain
     * GrayI16, so the output may be a different GrayI16 subclass from the input.
     */
    public static <T extends GrayI16<T>> void L(int x0, int y0, int x1, int y1, int width, int height, T input, ImageBorder_S32<T> border, GrayI16 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, border, output);
    }

    /**
     * Corner form of fillBorder for GrayS32.
     */
    public static void L0(GrayS32 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillBorder(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayS64 search with a Match_S64 condition.
     */
    public static void L1(GrayS64 image, BoofLambdas.Match_S64 condition, BoofLambdas.ProcessIIB action) {
        ImplImageMiscOps.findAndProcess(image, condition, action);
    }

    /**
     * Clockwise rotation for the GrayI8 family, returning the destination typed as the caller's T.
     */
    public static <T extends GrayI8<T>> T L2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * GrayI8 region copy with no border; sequential at any size.
     */
    public static void M(int x0, int y0, int x1, int y1, int width, int height, GrayI8 input, GrayI8 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Radius form of fillBorder for GrayS64 with a long value.
     */
    public static void M0(GrayS64 image, long value, int radius) {
        ImplImageMiscOps.fillBorder(image, value, radius);
    }

    /**
     * A mirror in place keeps the dimensions, so the count tested is exactly the count processed;
     * e.g. 640 x 250 = 160000 takes the concurrent path at the default threshold.
     */
    public static void M1(GrayF32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipHorizontal(image);
        } else {
            ImplImageMiscOps.flipHorizontal(image);
        }
    }

    /**
     * GrayS32 clockwise rotation into the declared destination.
     */
    public static <T extends GrayS32> T M2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * As in L, the border is tied to the input's T while output is any GrayI8.
     */
    public static <T extends GrayI8<T>> void N(int x0, int y0, int x1, int y1, int width, int height, T input, ImageBorder_S32<T> border, GrayI8 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, border, output);
    }

    /**
     * Corner form of fillBorder for GrayS64 with a long value.
     */
    public static void N0(GrayS64 image, long value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillBorder(image, value, x0, y0, x1, y1);
    }

    /**
     * Horizontal mirror for GrayF64, with the same size test as M1.
     */
    public static void N1(GrayF64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipHorizontal(image);
        } else {
            ImplImageMiscOps.flipHorizontal(image);
        }
    }

    /**
     * GrayS64 clockwise rotation into the declared destination.
     */
    public static <T extends GrayS64> T N2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * GrayS32 region copy without a border.
     */
    public static void O(int x0, int y0, int x1, int y1, int width, int height, GrayS32 input, GrayS32 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Always sequential. The mean, sigma and the min/max clamp bounds go to ImplImageMiscOps unchanged.
     */
    public static void O0(GrayF32 image, Random random, double mean, double sigma, float min, float max) {
        // The Random stays on this thread's sequential path; mean and sigma are double even though
        // the clamp bounds are float.
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Horizontal mirror for the GrayI16 family.
     */
    public static void O1(GrayI16 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipHorizontal(image);
        } else {
            ImplImageMiscOps.flipHorizontal(image);
        }
    }

    /**
     * InterleavedF32 clockwise rotation. Width times height decides the path, so a 4-band image
     * counts the same as a 1-band one of equal size.
     */
    public static <T extends InterleavedF32> T O2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * Bordered GrayS32 copy using a raw ImageBorder_S32; sequential at any size.
     */
    public static void P(int x0, int y0, int x1, int y1, int width, int height, GrayS32 input, ImageBorder_S32 border, GrayS32 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, border, output);
    }

    /**
     * GrayF64 Gaussian fill; all four numeric arguments are double.
     */
    public static void P0(GrayF64 image, Random random, double mean, double sigma, double min, double max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Horizontal mirror for the GrayI8 family.
     */
    public static void P1(GrayI8 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipHorizontal(image);
        } else {
            ImplImageMiscOps.flipHorizontal(image);
        }
    }

    /**
     * InterleavedF64 clockwise rotation; the band count does not enter the size test.
     */
    public static <T extends InterleavedF64> T P2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * GrayS64 region copy without a border.
     */
    public static void Q(int x0, int y0, int x1, int y1, int width, int height, GrayS64 input, GrayS64 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * GrayI16 Gaussian fill with int clamp bounds.
     */
    public static void Q0(GrayI16 image, Random random, double mean, double sigma, int min, int max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Horizontal mirror for GrayS32.
     */
    public static void Q1(GrayS32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipHorizontal(image);
        } else {
            ImplImageMiscOps.flipHorizontal(image);
        }
    }

    /**
     * Clockwise rotation for the InterleavedI16 family, keeping the caller's subclass through the
     * self-bounded T.
     */
    public static <T extends InterleavedI16<T>> T Q2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * Takes a u border for l images and passes it to ImplImageMiscOps unchanged.
     */
    public static void R(int x0, int y0, int x1, int y1, int width, int height, GrayS64 input, ImageBorder_S64 border, GrayS64 output) {
        // GrayS64 input and output with an ImageBorder_S64, all passed through in one sequential
        // call.
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, border, output);
    }

    /**
     * GrayI8 Gaussian fill with int clamp bounds.
     */
    public static void R0(GrayI8 image, Random random, double mean, double sigma, int min, int max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Horizontal mirror for GrayS64.
     */
    public static void R1(GrayS64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipHorizontal(image);
        } else {
            ImplImageMiscOps.flipHorizontal(image);
        }
    }

    /**
     * Clockwise rotation for the InterleavedI8 family.
     */
    public static <T extends InterleavedI8<T>> T R2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * InterleavedF32 region copy; no size check even though interleaved fills elsewhere have one.
     */
    public static void S(int x0, int y0, int x1, int y1, int width, int height, InterleavedF32 input, InterleavedF32 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * GrayS32 Gaussian fill with int clamp bounds.
     */
    public static void S0(GrayS32 image, Random random, double mean, double sigma, int min, int max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Vertical mirror in place; the dimensions do not change, so the count tested is the count
     * processed.
     */
    public static void S1(GrayF32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipVertical(image);
        } else {
            ImplImageMiscOps.flipVertical(image);
        }
    }

    /**
     * InterleavedS32 clockwise rotation; A2 is the counter-clockwise pair.
     */
    public static <T extends InterleavedS32> T S2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * InterleavedF64 region copy, sequential.
     */
    public static void T(int x0, int y0, int x1, int y1, int width, int height, InterleavedF64 input, InterleavedF64 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * GrayS64 Gaussian fill; the clamp bounds are long.
     */
    public static void T0(GrayS64 image, Random random, double mean, double sigma, long min, long max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Vertical mirror for GrayF64.
     */
    public static void T1(GrayF64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipVertical(image);
        } else {
            ImplImageMiscOps.flipVertical(image);
        }
    }

    /**
     * InterleavedS64 clockwise rotation; B2 is the counter-clockwise pair.
     */
    public static <T extends InterleavedS64> T T2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCW(input, result);
        } else {
            ImplImageMiscOps.rotateCW(input, result);
        }
        return result;
    }

    /**
     * InterleavedI16 region copy, sequential.
     */
    public static void U(int x0, int y0, int x1, int y1, int width, int height, InterleavedI16 input, InterleavedI16 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Interleaved Gaussian fill with float bounds; it stays sequential, whereas interleaved value
     * fills such as k0 are size-checked.
     */
    public static void U0(InterleavedF32 image, Random random, double mean, double sigma, float min, float max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Vertical mirror for the GrayI16 family.
     */
    public static void U1(GrayI16 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipVertical(image);
        } else {
            ImplImageMiscOps.flipVertical(image);
        }
    }

    /**
     * In place, sized by the image itself.
     */
    public static void U2(GrayF32 image) {
        // With no separate output, the pre-call width times height is the sole input to the
        // choice.
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCW(image);
        } else {
            ImplImageMiscOps.rotateCW(image);
        }
    }

    /**
     * InterleavedI8 region copy, sequential.
     */
    public static void V(int x0, int y0, int x1, int y1, int width, int height, InterleavedI8 input, InterleavedI8 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * InterleavedF64 Gaussian fill with double bounds.
     */
    public static void V0(InterleavedF64 image, Random random, double mean, double sigma, double min, double max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Vertical mirror for the GrayI8 family.
     */
    public static void V1(GrayI8 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipVertical(image);
        } else {
            ImplImageMiscOps.flipVertical(image);
        }
    }

    /**
     * In-place clockwise rotation for GrayF64.
     */
    public static void V2(GrayF64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCW(image);
        } else {
            ImplImageMiscOps.rotateCW(image);
        }
    }

    /**
     * InterleavedS32 region copy, sequential.
     */
    public static void W(int x0, int y0, int x1, int y1, int width, int height, InterleavedS32 input, InterleavedS32 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * InterleavedI16 Gaussian fill with int bounds.
     */
    public static void W0(InterleavedI16 image, Random random, double mean, double sigma, int min, int max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Vertical mirror for GrayS32.
     */
    public static void W1(GrayS32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipVertical(image);
        } else {
            ImplImageMiscOps.flipVertical(image);
        }
    }

    /**
     * In-place clockwise rotation for the GrayI16 family.
     */
    public static void W2(GrayI16 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCW(image);
        } else {
            ImplImageMiscOps.rotateCW(image);
        }
    }

    /**
     * InterleavedS64 region copy, sequential.
     */
    public static void X(int x0, int y0, int x1, int y1, int width, int height, InterleavedS64 input, InterleavedS64 output) {
        ImplImageMiscOps.copy(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * InterleavedI8 Gaussian fill with int bounds.
     */
    public static void X0(InterleavedI8 image, Random random, double mean, double sigma, int min, int max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Vertical mirror for GrayS64.
     */
    public static void X1(GrayS64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.flipVertical(image);
        } else {
            ImplImageMiscOps.flipVertical(image);
        }
    }

    /**
     * In-place clockwise rotation for the GrayI8 family.
     */
    public static void X2(GrayI8 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCW(image);
        } else {
            ImplImageMiscOps.rotateCW(image);
        }
    }

    /**
     * Copies one band of an interleaved image into a Gray output. The count comes from the
     * interleaved input alone and leaves the bands out, so a 3-band 400 x 400 input counts as
     * 160000; the band index is forwarded unchecked.
     */
    public static void Y(InterleavedF32 input, int band, GrayF32 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.extractBand(input, band, output);
        } else {
            ImplImageMiscOps.extractBand(input, band, output);
        }
    }

    /**
     * InterleavedS32 Gaussian fill with int bounds.
     */
    public static void Y0(InterleavedS32 image, Random random, double mean, double sigma, int min, int max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * Only input is measured; output, however large, plays no part. At the default threshold a 390
     * x 400 input (156000) stays on ImplImageMiscOps whatever size output has.
     */
    public static void Y1(GrayF32 input, ImageBorder_F32 border, int x0, int y0, int x1, int y1, GrayF32 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.growBorder(input, border, x0, y0, x1, y1, output);
        } else {
            ImplImageMiscOps.growBorder(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * In-place clockwise rotation for GrayS32.
     */
    public static void Y2(GrayS32 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCW(image);
        } else {
            ImplImageMiscOps.rotateCW(image);
        }
    }

    /**
     * GrayF64 counterpart of Y; the interleaved input decides the path.
     */
    public static void Z(InterleavedF64 input, int band, GrayF64 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.extractBand(input, band, output);
        } else {
            ImplImageMiscOps.extractBand(input, band, output);
        }
    }

    /**
     * InterleavedS64 Gaussian fill with long bounds.
     */
    public static void Z0(InterleavedS64 image, Random random, double mean, double sigma, long min, long max) {
        ImplImageMiscOps.fillGaussian(image, random, mean, sigma, min, max);
    }

    /**
     * GrayF64 counterpart of Y1, again measuring input alone.
     */
    public static void Z1(GrayF64 input, ImageBorder_F64 border, int x0, int y0, int x1, int y1, GrayF64 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.growBorder(input, border, x0, y0, x1, y1, output);
        } else {
            ImplImageMiscOps.growBorder(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * In-place clockwise rotation for GrayS64.
     */
    public static void Z2(GrayS64 image) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.rotateCW(image);
        } else {
            ImplImageMiscOps.rotateCW(image);
        }
    }

    /**
     * Adds noise with the given sigma and clamps to min and max; sequential at any size.
     */
    public static void a(GrayF32 image, Random random, double sigma, float min, float max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Band extraction for the InterleavedI16 family into a GrayI16.
     */
    public static void a0(InterleavedI16 input, int band, GrayI16 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.extractBand(input, band, output);
        } else {
            ImplImageMiscOps.extractBand(input, band, output);
        }
    }

    /**
     * Rectangle fill by corners; ImplImageMiscOps receives the corners unchanged.
     */
    public static void a1(GrayF32 image, float value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Input, output and the ImageBorder_S32<T> all share T, so they must agree on one GrayI16
     * subclass.
     */
    public static <T extends GrayI16<T>> void a2(T input, ImageBorder_S32<T> border, int x0, int y0, int x1, int y1, T output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.growBorder(input, border, x0, y0, x1, y1, output);
        } else {
            ImplImageMiscOps.growBorder(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * Both conditions must hold. If BoofConcurrency.isUseConcurrent() is false, the ImplImageMiscOps path is always taken, whatever
     * the size. The bound is inclusive: with the default of 160000, a 400 x 400 image (160000)
     * takes the ImplImageMiscOps_MT path, while 399 x 400 (159600) stays on ImplImageMiscOps.
     */
    public static boolean exceedsThreshold(int count) {
        // isUseConcurrent is tested first and && short-circuits, so when concurrency is off
        // parallelThreshold is not read. A threshold of zero or less makes every count pass,
        // including a 0 x 0 image, whenever concurrency is on.
        return BoofConcurrency.isUseConcurrent() && count >= parallelThreshold;
    }

    /**
     * GrayF64 noise with double clamp bounds.
     */
    public static void b(GrayF64 image, Random random, double sigma, double min, double max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Band extraction for the InterleavedI8 family.
     */
    public static void b0(InterleavedI8 input, int band, GrayI8 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.extractBand(input, band, output);
        } else {
            ImplImageMiscOps.extractBand(input, band, output);
        }
    }

    /**
     * GrayF64 rectangle fill.
     */
    public static void b1(GrayF64 image, double value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayI8 counterpart of a2, with the same shared T across input, border and output.
     */
    public static <T extends GrayI8<T>> void b2(T input, ImageBorder_S32<T> border, int x0, int y0, int x1, int y1, T output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.growBorder(input, border, x0, y0, x1, y1, output);
        } else {
            ImplImageMiscOps.growBorder(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * Decides the path from the element count c * d of the image passed in. Every size-checked
     * method here goes through this one test, so a change to it moves all of them between the
     * sequential ImplImageMiscOps path and the concurrent ImplImageMiscOps_MT path together.
     */
    public static boolean isLargeSize(ImageBase image) {
        // Reads the public width and height fields directly. A zero-sized image counts as 0 and
        // stays sequential at the default threshold, and shape does not matter: 1 x 160000 counts
        // the same as 400 x 400.
        return exceedsThreshold(image.width * image.height);
    }

    /**
     * GrayS16 noise with int clamp bounds.
     */
    public static void c(GrayS16 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * InterleavedS32 band extraction into a GrayS32.
     */
    public static void c0(InterleavedS32 input, int band, GrayS32 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.extractBand(input, band, output);
        } else {
            ImplImageMiscOps.extractBand(input, band, output);
        }
    }

    /**
     * GrayI16 rectangle fill.
     */
    public static void c1(GrayI16 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayS32 border growth with a raw ImageBorder_S32; input alone is measured.
     */
    public static void c2(GrayS32 input, ImageBorder_S32 border, int x0, int y0, int x1, int y1, GrayS32 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.growBorder(input, border, x0, y0, x1, y1, output);
        } else {
            ImplImageMiscOps.growBorder(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * Unlike q2, r2 and the other size-checked copies, this one and d3 to h3 always use ImplImageMiscOps.a3 and
     * the like, even above the threshold.
     */
    public static <T extends GrayF32> T c3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        // The interleaved transposes i3 to n3 are the size-checked ones; this Gray form has no
        // ImplImageMiscOps_MT branch.
        ImplImageMiscOps.transpose(input, result);
        return result;
    }

    /**
     * GrayS32 noise with int bounds.
     */
    public static void d(GrayS32 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * InterleavedS64 band extraction into a GrayS64.
     */
    public static void d0(InterleavedS64 input, int band, GrayS64 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.extractBand(input, band, output);
        } else {
            ImplImageMiscOps.extractBand(input, band, output);
        }
    }

    /**
     * GrayI8 rectangle fill.
     */
    public static void d1(GrayI8 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayS64 border growth; the border is ImageBorder_S64 to match the pixel type.
     */
    public static void d2(GrayS64 input, ImageBorder_S64 border, int x0, int y0, int x1, int y1, GrayS64 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.growBorder(input, border, x0, y0, x1, y1, output);
        } else {
            ImplImageMiscOps.growBorder(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * GrayF64 transpose into the declared destination, sequential at any size.
     */
    public static <T extends GrayF64> T d3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        ImplImageMiscOps.transpose(input, result);
        return result;
    }

    /**
     * GrayS64 noise with long bounds.
     */
    public static void e(GrayS64 image, Random random, double sigma, long min, long max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Fills with value using ImplImageMiscOps only. The same holds for f0 to j0; k0 and m0 to v0 do use the size
     * check.
     */
    public static void e0(GrayF32 image, float value) {
        // Contrast with k0: an interleaved image of the same size would go through the size test,
        // while this Gray fill does not.
        ImplImageMiscOps.fill(image, value);
    }

    /**
     * GrayS32 rectangle fill.
     */
    public static void e1(GrayS32 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * The reverse of extractBand: the Gray input is what gets measured, so the count is one band's
     * width times height, however many bands output has.
     */
    public static void e2(GrayF32 input, int band, InterleavedF32 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.insertBand(input, band, output);
        } else {
            ImplImageMiscOps.insertBand(input, band, output);
        }
    }

    /**
     * GrayI16 transpose, sequential, returned as the caller's T.
     */
    public static <T extends GrayI16<T>> T e3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        ImplImageMiscOps.transpose(input, result);
        return result;
    }

    /**
     * GrayS8 noise with int bounds.
     */
    public static void f(GrayS8 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * GrayF64 whole-image fill, sequential.
     */
    public static void f0(GrayF64 image, double value) {
        ImplImageMiscOps.fill(image, value);
    }

    /**
     * GrayS64 rectangle fill with a long value.
     */
    public static void f1(GrayS64 image, long value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Inserts a GrayF64 into one band of an InterleavedF64; the Gray input sets the count.
     */
    public static void f2(GrayF64 input, int band, InterleavedF64 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.insertBand(input, band, output);
        } else {
            ImplImageMiscOps.insertBand(input, band, output);
        }
    }

    /**
     * GrayI8 transpose, sequential.
     */
    public static <T extends GrayI8<T>> T f3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        ImplImageMiscOps.transpose(input, result);
        return result;
    }

    /**
     * GrayU16 noise with int bounds.
     */
    public static void g(GrayU16 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * GrayI16 whole-image fill, sequential.
     */
    public static void g0(GrayI16 image, int value) {
        ImplImageMiscOps.fill(image, value);
    }

    /**
     * InterleavedF32 rectangle fill; unlike k0's whole-image fill, it has no size check.
     */
    public static void g1(InterleavedF32 image, float value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Band insertion for the GrayI16 family.
     */
    public static void g2(GrayI16 input, int band, InterleavedI16 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.insertBand(input, band, output);
        } else {
            ImplImageMiscOps.insertBand(input, band, output);
        }
    }

    /**
     * GrayS32 transpose, sequential.
     */
    public static <T extends GrayS32> T g3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        ImplImageMiscOps.transpose(input, result);
        return result;
    }

    /**
     * GrayU8 noise with int bounds.
     */
    public static void h(GrayU8 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * GrayI8 whole-image fill, sequential.
     */
    public static void h0(GrayI8 image, int value) {
        ImplImageMiscOps.fill(image, value);
    }

    /**
     * InterleavedF64 rectangle fill, sequential.
     */
    public static void h1(InterleavedF64 image, double value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Band insertion for the GrayI8 family.
     */
    public static void h2(GrayI8 input, int band, InterleavedI8 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.insertBand(input, band, output);
        } else {
            ImplImageMiscOps.insertBand(input, band, output);
        }
    }

    /**
     * GrayS64 transpose, sequential.
     */
    public static <T extends GrayS64> T h3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        ImplImageMiscOps.transpose(input, result);
        return result;
    }

    /**
     * InterleavedF32 noise with float bounds.
     */
    public static void i(InterleavedF32 image, Random random, double sigma, float min, float max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * GrayS32 whole-image fill, sequential.
     */
    public static void i0(GrayS32 image, int value) {
        ImplImageMiscOps.fill(image, value);
    }

    /**
     * InterleavedI16 rectangle fill.
     */
    public static void i1(InterleavedI16 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Band insertion of a GrayS32 into an InterleavedS32.
     */
    public static void i2(GrayS32 input, int band, InterleavedS32 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.insertBand(input, band, output);
        } else {
            ImplImageMiscOps.insertBand(input, band, output);
        }
    }

    /**
     * Interleaved transpose, size-checked unlike the Gray forms c3 to h3. A transpose swaps width
     * and height, so input and result hold the same count.
     */
    public static <T extends InterleavedF32> T i3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.transpose(input, result);
        } else {
            ImplImageMiscOps.transpose(input, result);
        }
        return result;
    }

    /**
     * InterleavedF64 noise with double bounds.
     */
    public static void j(InterleavedF64 image, Random random, double sigma, double min, double max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * GrayS64 whole-image fill, sequential.
     */
    public static void j0(GrayS64 image, long value) {
        ImplImageMiscOps.fill(image, value);
    }

    /**
     * InterleavedI8 rectangle fill.
     */
    public static void j1(InterleavedI8 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Band insertion of a GrayS64 into an InterleavedS64.
     */
    public static void j2(GrayS64 input, int band, InterleavedS64 output) {
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.insertBand(input, band, output);
        } else {
            ImplImageMiscOps.insertBand(input, band, output);
        }
    }

    /**
     * InterleavedF64 transpose, size-checked on the input.
     */
    public static <T extends InterleavedF64> T j3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.transpose(input, result);
        } else {
            ImplImageMiscOps.transpose(input, result);
        }
        return result;
    }

    /**
     * InterleavedS16 noise with int bounds.
     */
    public static void k(InterleavedS16 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Same pattern as A0 but for every band: the size of image picks ImplImageMiscOps_MT.g3 or ImplImageMiscOps.k0.
     */
    public static void k0(InterleavedF32 image, float value) {
        // One value for all bands; the count still leaves the bands out, so a 3-band 400 x 400
        // image is 160000.
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, value);
        } else {
            ImplImageMiscOps.fill(image, value);
        }
    }

    /**
     * InterleavedS32 rectangle fill.
     */
    public static void k1(InterleavedS32 image, int value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * Only the size of image is tested; mask and maskValue are passed unchanged to ImplImageMiscOps_MT or ImplImageMiscOps.
     */
    public static void k2(GrayF32 image, GrayU8 mask, int maskValue, float value) {
        // The mask's own size is not checked here; whether it has to match image is left to the
        // called maskFill.
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.maskFill(image, mask, maskValue, value);
        } else {
            ImplImageMiscOps.maskFill(image, mask, maskValue, value);
        }
    }

    /**
     * InterleavedI16 transpose, size-checked.
     */
    public static <T extends InterleavedI16<T>> T k3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.transpose(input, result);
        } else {
            ImplImageMiscOps.transpose(input, result);
        }
        return result;
    }

    /**
     * InterleavedS32 noise with int bounds.
     */
    public static void l(InterleavedS32 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * A per-band values array, handed by reference to whichever path runs; no copy is made here,
     * and its length against the band count is not checked at this level.
     */
    public static void l0(InterleavedF32 image, float[] values) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, values);
        } else {
            ImplImageMiscOps.fill(image, values);
        }
    }

    /**
     * InterleavedS64 rectangle fill with a long value.
     */
    public static void l1(InterleavedS64 image, long value, int x0, int y0, int x1, int y1) {
        ImplImageMiscOps.fillRectangle(image, value, x0, y0, x1, y1);
    }

    /**
     * GrayF64 masked fill; the mask stays GrayU8 with an int maskValue while value is double.
     */
    public static void l2(GrayF64 image, GrayU8 mask, int maskValue, double value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.maskFill(image, mask, maskValue, value);
        } else {
            ImplImageMiscOps.maskFill(image, mask, maskValue, value);
        }
    }

    /**
     * InterleavedI8 transpose, size-checked.
     */
    public static <T extends InterleavedI8<T>> T l3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.transpose(input, result);
        } else {
            ImplImageMiscOps.transpose(input, result);
        }
        return result;
    }

    /**
     * InterleavedS64 noise with long bounds.
     */
    public static void m(InterleavedS64 image, Random random, double sigma, long min, long max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Single-value fill for InterleavedF64, with the same band-blind count as k0.
     */
    public static void m0(InterleavedF64 image, double value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, value);
        } else {
            ImplImageMiscOps.fill(image, value);
        }
    }

    /**
     * Uniform fill with float bounds; the Random is handed to ImplImageMiscOps alone.
     */
    public static void m1(GrayF32 image, Random random, float min, float max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * GrayI16 masked fill with int value and maskValue.
     */
    public static void m2(GrayI16 image, GrayU8 mask, int maskValue, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.maskFill(image, mask, maskValue, value);
        } else {
            ImplImageMiscOps.maskFill(image, mask, maskValue, value);
        }
    }

    /**
     * Same size rule as A2, but it calls ImplImageMiscOps_MT.c9 or ImplImageMiscOps.k3 instead.
     */
    public static <T extends InterleavedS32> T m3(T input, @Nullable T output) {
        // The same declare, test and return sequence as the other interleaved transposes, for
        // InterleavedS32.
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.transpose(input, result);
        } else {
            ImplImageMiscOps.transpose(input, result);
        }
        return result;
    }

    /**
     * InterleavedS8 noise with int bounds.
     */
    public static void n(InterleavedS8 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Per-band double values for InterleavedF64; the array reference goes through unchanged.
     */
    public static void n0(InterleavedF64 image, double[] values) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, values);
        } else {
            ImplImageMiscOps.fill(image, values);
        }
    }

    /**
     * GrayF64 uniform fill with double bounds.
     */
    public static void n1(GrayF64 image, Random random, double min, double max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * GrayI8 masked fill.
     */
    public static void n2(GrayI8 image, GrayU8 mask, int maskValue, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.maskFill(image, mask, maskValue, value);
        } else {
            ImplImageMiscOps.maskFill(image, mask, maskValue, value);
        }
    }

    /**
     * InterleavedS64 transpose, size-checked.
     */
    public static <T extends InterleavedS64> T n3(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.transpose(input, result);
        } else {
            ImplImageMiscOps.transpose(input, result);
        }
        return result;
    }

    /**
     * InterleavedU16 noise with int bounds.
     */
    public static void o(InterleavedU16 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Single int value for the InterleavedI16 family.
     */
    public static void o0(InterleavedI16 image, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, value);
        } else {
            ImplImageMiscOps.fill(image, value);
        }
    }

    /**
     * GrayI16 uniform fill with int bounds.
     */
    public static void o1(GrayI16 image, Random random, int min, int max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * GrayS32 masked fill.
     */
    public static void o2(GrayS32 image, GrayU8 mask, int maskValue, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.maskFill(image, mask, maskValue, value);
        } else {
            ImplImageMiscOps.maskFill(image, mask, maskValue, value);
        }
    }

    /**
     * InterleavedU8 noise with int bounds.
     */
    public static void p(InterleavedU8 image, Random random, double sigma, int min, int max) {
        ImplImageMiscOps.addGaussian(image, random, sigma, min, max);
    }

    /**
     * Per-band int values for InterleavedI16.
     */
    public static void p0(InterleavedI16 image, int[] values) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, values);
        } else {
            ImplImageMiscOps.fill(image, values);
        }
    }

    /**
     * GrayI8 uniform fill with int bounds.
     */
    public static void p1(GrayI8 image, Random random, int min, int max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * The mask stays GrayU8 with an int maskValue while the fill value is long to match GrayS64.
     */
    public static void p2(GrayS64 image, GrayU8 mask, int maskValue, long value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.maskFill(image, mask, maskValue, value);
        } else {
            ImplImageMiscOps.maskFill(image, mask, maskValue, value);
        }
    }

    /**
     * Adds uniform noise with float bounds to a GrayF32; sequential at any size.
     */
    public static void q(GrayF32 image, Random random, float min, float max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single int value for the InterleavedI8 family.
     */
    public static void q0(InterleavedI8 image, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, value);
        } else {
            ImplImageMiscOps.fill(image, value);
        }
    }

    /**
     * GrayS32 uniform fill with int bounds.
     */
    public static void q1(GrayS32 image, Random random, int min, int max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * The target comes from InputSanityCheck.declareOutput before the size check, so its creation never depends on
     * the path chosen.
     */
    public static <T extends GrayF32> T q2(T input, @Nullable T output) {
        // The cast is unchecked past GrayF32, so the caller's T is trusted to match what
        // declareOutput returns.
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayF64 additive uniform noise with double bounds.
     */
    public static void r(GrayF64 image, Random random, double min, double max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Per-band int values for InterleavedI8.
     */
    public static void r0(InterleavedI8 image, int[] values) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, values);
        } else {
            ImplImageMiscOps.fill(image, values);
        }
    }

    /**
     * GrayS64 uniform fill with long bounds.
     */
    public static void r1(GrayS64 image, Random random, long min, long max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * GrayF64 counter-clockwise rotation; J2 is its clockwise pair.
     */
    public static <T extends GrayF64> T r2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayS16 additive uniform noise with int bounds.
     */
    public static void s(GrayS16 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single int value for InterleavedS32.
     */
    public static void s0(InterleavedS32 image, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, value);
        } else {
            ImplImageMiscOps.fill(image, value);
        }
    }

    /**
     * InterleavedF32 uniform fill; it stays sequential even though the single-value fill k0 is
     * size-checked.
     */
    public static void s1(InterleavedF32 image, Random random, float min, float max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * Counter-clockwise rotation for the GrayI16 family; K2 is the clockwise pair.
     */
    public static <T extends GrayI16<T>> T s2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayS32 additive uniform noise.
     */
    public static void t(GrayS32 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Per-band int values for InterleavedS32.
     */
    public static void t0(InterleavedS32 image, int[] values) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, values);
        } else {
            ImplImageMiscOps.fill(image, values);
        }
    }

    /**
     * InterleavedF64 uniform fill with double bounds.
     */
    public static void t1(InterleavedF64 image, Random random, double min, double max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * Counter-clockwise rotation for the GrayI8 family.
     */
    public static <T extends GrayI8<T>> T t2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayS64 additive uniform noise with long bounds.
     */
    public static void u(GrayS64 image, Random random, long min, long max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single long value for InterleavedS64.
     */
    public static void u0(InterleavedS64 image, long value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, value);
        } else {
            ImplImageMiscOps.fill(image, value);
        }
    }

    /**
     * InterleavedI16 uniform fill with int bounds.
     */
    public static void u1(InterleavedI16 image, Random random, int min, int max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * GrayS32 counter-clockwise rotation; M2 is the clockwise pair.
     */
    public static <T extends GrayS32> T u2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayS8 additive uniform noise.
     */
    public static void v(GrayS8 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Per-band long values for InterleavedS64, forwarded by reference.
     */
    public static void v0(InterleavedS64 image, long[] values) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fill(image, values);
        } else {
            ImplImageMiscOps.fill(image, values);
        }
    }

    /**
     * InterleavedI8 uniform fill with int bounds.
     */
    public static void v1(InterleavedI8 image, Random random, int min, int max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * GrayS64 counter-clockwise rotation; N2 is the clockwise pair.
     */
    public static <T extends GrayS64> T v2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayU16 additive uniform noise.
     */
    public static void w(GrayU16 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single-band fill for InterleavedF32; as in A0, the band index is forwarded unchecked and the
     * count leaves the bands out.
     */
    public static void w0(InterleavedF32 image, int band, float value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fillBand(image, band, value);
        } else {
            ImplImageMiscOps.fillBand(image, band, value);
        }
    }

    /**
     * InterleavedS32 uniform fill with int bounds.
     */
    public static void w1(InterleavedS32 image, Random random, int min, int max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * InterleavedF32 counter-clockwise rotation; O2 is the clockwise pair.
     */
    public static <T extends InterleavedF32> T w2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * GrayU8 additive uniform noise.
     */
    public static void x(GrayU8 image, Random random, int min, int max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single-band fill for InterleavedF64 with a double value.
     */
    public static void x0(InterleavedF64 image, int band, double value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fillBand(image, band, value);
        } else {
            ImplImageMiscOps.fillBand(image, band, value);
        }
    }

    /**
     * InterleavedS64 uniform fill with long bounds.
     */
    public static void x1(InterleavedS64 image, Random random, long min, long max) {
        ImplImageMiscOps.fillUniform(image, random, min, max);
    }

    /**
     * InterleavedF64 counter-clockwise rotation; P2 is the clockwise pair.
     */
    public static <T extends InterleavedF64> T x2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * InterleavedF32 additive uniform noise with float bounds.
     */
    public static void y(InterleavedF32 image, Random random, float min, float max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single-band fill for the InterleavedI16 family.
     */
    public static void y0(InterleavedI16 image, int band, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fillBand(image, band, value);
        } else {
            ImplImageMiscOps.fillBand(image, band, value);
        }
    }

    /**
     * The operation type differs per image type: BoofLambdas.FilterPixel_F32 here and BoofLambdas.FilterPixel_F64 in z1. Dispatch
     * is otherwise the same as in A1.
     */
    public static void y1(GrayF32 image, BoofLambdas.FilterPixel_F32 operation) {
        // When the concurrent branch runs, the FilterPixel_F32 operation may be called from
        // several threads at once.
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * Counter-clockwise rotation for the InterleavedI16 family; Q2 is the clockwise pair.
     */
    public static <T extends InterleavedI16<T>> T y2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }

    /**
     * InterleavedF64 additive uniform noise with double bounds.
     */
    public static void z(InterleavedF64 image, Random random, double min, double max) {
        ImplImageMiscOps.addUniform(image, random, min, max);
    }

    /**
     * Single-band fill for the InterleavedI8 family.
     */
    public static void z0(InterleavedI8 image, int band, int value) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.fillBand(image, band, value);
        } else {
            ImplImageMiscOps.fillBand(image, band, value);
        }
    }

    /**
     * GrayF64 filter with a FilterPixel_F64 operation; dispatch is the same as in y1.
     */
    public static void z1(GrayF64 image, BoofLambdas.FilterPixel_F64 operation) {
        if (isLargeSize(image)) {
            ImplImageMiscOps_MT.filter(image, operation);
        } else {
            ImplImageMiscOps.filter(image, operation);
        }
    }

    /**
     * Counter-clockwise rotation for the InterleavedI8 family, the last of the declare, test and
     * return methods; R2 is its clockwise pair.
     */
    public static <T extends InterleavedI8<T>> T z2(T input, @Nullable T output) {
        T result = (T) InputSanityCheck.declareOutput(input, output);
        if (isLargeSize(input)) {
            ImplImageMiscOps_MT.rotateCCW(input, result);
        } else {
            ImplImageMiscOps.rotateCCW(input, result);
        }
        return result;
    }
}
