package util.dispatch;

import java.util.Random;

import util.e8.i6;
import util.e8.l0;
import util.gd.h;
import util.gd.h0;
import util.gd.i;
import util.gd.i0;
import util.gd.j0;
import util.gd.k0;
import util.gd.m0;
import util.gd.n0;
import util.gd.o0;
import util.gd.p0;
import util.gd.q0;
import util.gd.r0;
import util.yc.t;
import util.yc.u;

/**
 * Static entry points that choose, per call, between the sequential implementations in l0 and the
 * concurrent ones in i6. Methods without a size check always go to l0. Where a method returns a
 * value, the l0 and i6 calls each branch makes must keep the same argument order.
 */
public class ParallelDispatch {
    // Element count from which the concurrent implementations in i6 are used instead of l0.
    public static int parallelThreshold = 160000;

    /**
     * Always uses l0, whatever the image size. The same holds for every method here that takes a
     * Random, so all uses of the given Random go through the sequential implementation.
     */
    public static void A(m0 image, Random random, int min, int max) {
        l0.A(image, random, min, max);
    }

    /**
     * A single band is set to value; band is passed through without a range check here.
     */
    public static void A0(n0 image, int band, int value) {
        if (isLargeSize(image)) {
            i6.w3(image, band, value);
        } else {
            l0.A0(image, band, value);
        }
    }

    /**
     * The operation object is handed to whichever path is chosen. On the i6 path it may be called
     * from several threads, so it should not depend on call order.
     */
    public static void A1(util.gd.j image, util.uc.a.o operation) {
        if (isLargeSize(image)) {
            i6.w4(image, operation);
        } else {
            l0.A1(image, operation);
        }
    }

    /**
     * Every generic method shaped like this one follows the same pattern. It gets the target from
     * util.b4.a.q(input, output), fills it from input, and returns that target. Callers should use
     * the returned object rather than assume the output argument was filled.
     */
    public static <T extends n0> T A2(T input, @util.sy.m T output) {
        // Only the input's size decides the path below; the size of output is never checked here.
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.y8(input, result);
        } else {
            l0.G2(input, result);
        }
        return result;
    }

    public static void B(n0 image, Random random, int min, int max) {
        l0.B(image, random, min, max);
    }

    public static void B0(o0 image, int band, long value) {
        if (isLargeSize(image)) {
            i6.x3(image, band, value);
        } else {
            l0.B0(image, band, value);
        }
    }

    public static void B1(util.gd.k image, util.uc.a.o operation) {
        if (isLargeSize(image)) {
            i6.x4(image, operation);
        } else {
            l0.B1(image, operation);
        }
    }

    public static <T extends o0> T B2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.z8(input, result);
        } else {
            l0.H2(input, result);
        }
        return result;
    }

    public static void C(o0 image, Random random, long min, long max) {
        l0.C(image, random, min, max);
    }

    /**
     * Always uses l0, whatever the image size. This covers the value/radius form and the form
     * taking a corner pair.
     */
    public static void C0(util.gd.d image, float value, int radius) {
        l0.C0(image, value, radius);
    }

    public static void C1(util.gd.l image, util.uc.a.p operation) {
        if (isLargeSize(image)) {
            i6.y4(image, operation);
        } else {
            l0.C1(image, operation);
        }
    }

    /**
     * In-place operations like this one test the size of the image they modify.
     */
    public static void C2(util.gd.d image) {
        if (isLargeSize(image)) {
            i6.i8(image);
        } else {
            l0.q2(image);
        }
    }

    public static void D(p0 image, Random random, int min, int max) {
        l0.D(image, random, min, max);
    }

    /**
     * The corner pair and value go to l0 unchanged; this method does no bounds handling of its
     * own.
     */
    public static void D0(util.gd.d image, float value, int x0, int y0, int x1, int y1) {
        l0.D0(image, value, x0, y0, x1, y1);
    }

    public static void D1(util.gd.m image, util.uc.a.o operation) {
        if (isLargeSize(image)) {
            i6.z4(image, operation);
        } else {
            l0.D1(image, operation);
        }
    }

    public static void D2(util.gd.e image) {
        if (isLargeSize(image)) {
            i6.k8(image);
        } else {
            l0.s2(image);
        }
    }

    public static void E(q0 image, Random random, int min, int max) {
        l0.E(image, random, min, max);
    }

    public static void E0(util.gd.e image, double value, int radius) {
        l0.E0(image, value, radius);
    }

    public static void E1(util.gd.n image, util.uc.a.o operation) {
        if (isLargeSize(image)) {
            i6.A4(image, operation);
        } else {
            l0.E1(image, operation);
        }
    }

    public static void E2(h image) {
        if (isLargeSize(image)) {
            i6.m8(image);
        } else {
            l0.u2(image);
        }
    }

    public static void F(r0 image, Random random, int min, int max) {
        l0.F(image, random, min, max);
    }

    public static void F0(util.gd.e image, double value, int x0, int y0, int x1, int y1) {
        l0.F0(image, value, x0, y0, x1, y1);
    }

    public static void F1(util.gd.o image, util.uc.a.o operation) {
        if (isLargeSize(image)) {
            i6.B4(image, operation);
        } else {
            l0.F1(image, operation);
        }
    }

    public static void F2(i image) {
        if (isLargeSize(image)) {
            i6.o8(image);
        } else {
            l0.w2(image);
        }
    }

    /**
     * Rectangle-based calls with x0, y0, x1, y1, width and height always use l0; the size check is
     * not applied to them.
     */
    public static void G(int x0, int y0, int x1, int y1, int width, int height, util.gd.d input, util.gd.d output) {
        l0.G(x0, y0, x1, y1, width, height, input, output);
    }

    public static void G0(h image, int value, int radius) {
        l0.G0(image, value, radius);
    }

    /**
     * Calls taking a condition and an action always run through l0, even for large images.
     */
    public static void G1(util.gd.d image, util.uc.a.u condition, util.uc.a.g0 action) {
        l0.G1(image, condition, action);
    }

    public static void G2(util.gd.k image) {
        if (isLargeSize(image)) {
            i6.q8(image);
        } else {
            l0.y2(image);
        }
    }

    /**
     * Same as G, but also takes a border argument, which is passed to l0 as it stands.
     */
    public static void H(int x0, int y0, int x1, int y1, int width, int height, util.gd.d input, util.yc.n border, util.gd.d output) {
        l0.H(x0, y0, x1, y1, width, height, input, border, output);
    }

    public static void H0(h image, int value, int x0, int y0, int x1, int y1) {
        l0.H0(image, value, x0, y0, x1, y1);
    }

    public static void H1(util.gd.e image, util.uc.a.v condition, util.uc.a.g0 action) {
        l0.H1(image, condition, action);
    }

    public static void H2(util.gd.l image) {
        if (isLargeSize(image)) {
            i6.s8(image);
        } else {
            l0.A2(image);
        }
    }

    public static void I(int x0, int y0, int x1, int y1, int width, int height, util.gd.e input, util.gd.e output) {
        l0.I(x0, y0, x1, y1, width, height, input, output);
    }

    public static void I0(i image, int value, int radius) {
        l0.I0(image, value, radius);
    }

    public static void I1(h image, util.uc.a.w condition, util.uc.a.g0 action) {
        l0.I1(image, condition, action);
    }

    public static <T extends util.gd.d> T I2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.B8(input, result);
        } else {
            l0.J2(input, result);
        }
        return result;
    }

    public static void J(int x0, int y0, int x1, int y1, int width, int height, util.gd.e input, util.yc.o border, util.gd.e output) {
        l0.J(x0, y0, x1, y1, width, height, input, border, output);
    }

    public static void J0(i image, int value, int x0, int y0, int x1, int y1) {
        l0.J0(image, value, x0, y0, x1, y1);
    }

    public static void J1(i image, util.uc.a.x condition, util.uc.a.g0 action) {
        l0.J1(image, condition, action);
    }

    public static <T extends util.gd.e> T J2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.D8(input, result);
        } else {
            l0.L2(input, result);
        }
        return result;
    }

    public static void K(int x0, int y0, int x1, int y1, int width, int height, h input, h output) {
        l0.K(x0, y0, x1, y1, width, height, input, output);
    }

    public static void K0(util.gd.k image, int value, int radius) {
        l0.K0(image, value, radius);
    }

    public static void K1(util.gd.k image, util.uc.a.y condition, util.uc.a.g0 action) {
        l0.K1(image, condition, action);
    }

    public static <T extends h<T>> T K2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.F8(input, result);
        } else {
            l0.N2(input, result);
        }
        return result;
    }

    /**
     * The border's type parameter ties it to the input's type T. Output is typed only as h, so it
     * need not be exactly T.
     */
    public static <T extends h<T>> void L(int x0, int y0, int x1, int y1, int width, int height, T input, t<T> border, h output) {
        l0.L(x0, y0, x1, y1, width, height, input, border, output);
    }

    public static void L0(util.gd.k image, int value, int x0, int y0, int x1, int y1) {
        l0.L0(image, value, x0, y0, x1, y1);
    }

    public static void L1(util.gd.l image, util.uc.a.z condition, util.uc.a.g0 action) {
        l0.L1(image, condition, action);
    }

    public static <T extends i<T>> T L2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.H8(input, result);
        } else {
            l0.P2(input, result);
        }
        return result;
    }

    public static void M(int x0, int y0, int x1, int y1, int width, int height, i input, i output) {
        l0.M(x0, y0, x1, y1, width, height, input, output);
    }

    public static void M0(util.gd.l image, long value, int radius) {
        l0.M0(image, value, radius);
    }

    public static void M1(util.gd.d image) {
        if (isLargeSize(image)) {
            i6.I4(image);
        } else {
            l0.M1(image);
        }
    }

    public static <T extends util.gd.k> T M2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.J8(input, result);
        } else {
            l0.R2(input, result);
        }
        return result;
    }

    /**
     * Same as L for i-typed images: the border is typed to the input's T, and output is any i.
     */
    public static <T extends i<T>> void N(int x0, int y0, int x1, int y1, int width, int height, T input, t<T> border, i output) {
        l0.N(x0, y0, x1, y1, width, height, input, border, output);
    }

    public static void N0(util.gd.l image, long value, int x0, int y0, int x1, int y1) {
        l0.N0(image, value, x0, y0, x1, y1);
    }

    public static void N1(util.gd.e image) {
        if (isLargeSize(image)) {
            i6.J4(image);
        } else {
            l0.N1(image);
        }
    }

    public static <T extends util.gd.l> T N2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.L8(input, result);
        } else {
            l0.T2(input, result);
        }
        return result;
    }

    public static void O(int x0, int y0, int x1, int y1, int width, int height, util.gd.k input, util.gd.k output) {
        l0.O(x0, y0, x1, y1, width, height, input, output);
    }

    /**
     * Always sequential. The mean, sigma and the min/max clamp bounds go to l0 unchanged.
     */
    public static void O0(util.gd.d image, Random random, double mean, double sigma, float min, float max) {
        l0.O0(image, random, mean, sigma, min, max);
    }

    public static void O1(h image) {
        if (isLargeSize(image)) {
            i6.K4(image);
        } else {
            l0.O1(image);
        }
    }

    public static <T extends h0> T O2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.M8(input, result);
        } else {
            l0.U2(input, result);
        }
        return result;
    }

    /**
     * This border is a raw t, so no type check ties it to the k image.
     */
    public static void P(int x0, int y0, int x1, int y1, int width, int height, util.gd.k input, t border, util.gd.k output) {
        l0.P(x0, y0, x1, y1, width, height, input, border, output);
    }

    public static void P0(util.gd.e image, Random random, double mean, double sigma, double min, double max) {
        l0.P0(image, random, mean, sigma, min, max);
    }

    public static void P1(i image) {
        if (isLargeSize(image)) {
            i6.L4(image);
        } else {
            l0.P1(image);
        }
    }

    public static <T extends i0> T P2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.N8(input, result);
        } else {
            l0.V2(input, result);
        }
        return result;
    }

    public static void Q(int x0, int y0, int x1, int y1, int width, int height, util.gd.l input, util.gd.l output) {
        l0.Q(x0, y0, x1, y1, width, height, input, output);
    }

    public static void Q0(h image, Random random, double mean, double sigma, int min, int max) {
        l0.Q0(image, random, mean, sigma, min, max);
    }

    public static void Q1(util.gd.k image) {
        if (isLargeSize(image)) {
            i6.M4(image);
        } else {
            l0.Q1(image);
        }
    }

    public static <T extends j0<T>> T Q2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.O8(input, result);
        } else {
            l0.W2(input, result);
        }
        return result;
    }

    /**
     * Takes a u border for l images and passes it to l0 unchanged.
     */
    public static void R(int x0, int y0, int x1, int y1, int width, int height, util.gd.l input, u border, util.gd.l output) {
        l0.R(x0, y0, x1, y1, width, height, input, border, output);
    }

    public static void R0(i image, Random random, double mean, double sigma, int min, int max) {
        l0.R0(image, random, mean, sigma, min, max);
    }

    public static void R1(util.gd.l image) {
        if (isLargeSize(image)) {
            i6.N4(image);
        } else {
            l0.R1(image);
        }
    }

    public static <T extends k0<T>> T R2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.P8(input, result);
        } else {
            l0.X2(input, result);
        }
        return result;
    }

    public static void S(int x0, int y0, int x1, int y1, int width, int height, h0 input, h0 output) {
        l0.S(x0, y0, x1, y1, width, height, input, output);
    }

    public static void S0(util.gd.k image, Random random, double mean, double sigma, int min, int max) {
        l0.S0(image, random, mean, sigma, min, max);
    }

    public static void S1(util.gd.d image) {
        if (isLargeSize(image)) {
            i6.O4(image);
        } else {
            l0.S1(image);
        }
    }

    public static <T extends n0> T S2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.Q8(input, result);
        } else {
            l0.Y2(input, result);
        }
        return result;
    }

    public static void T(int x0, int y0, int x1, int y1, int width, int height, i0 input, i0 output) {
        l0.T(x0, y0, x1, y1, width, height, input, output);
    }

    public static void T0(util.gd.l image, Random random, double mean, double sigma, long min, long max) {
        l0.T0(image, random, mean, sigma, min, max);
    }

    public static void T1(util.gd.e image) {
        if (isLargeSize(image)) {
            i6.P4(image);
        } else {
            l0.T1(image);
        }
    }

    public static <T extends o0> T T2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.R8(input, result);
        } else {
            l0.Z2(input, result);
        }
        return result;
    }

    public static void U(int x0, int y0, int x1, int y1, int width, int height, j0 input, j0 output) {
        l0.U(x0, y0, x1, y1, width, height, input, output);
    }

    public static void U0(h0 image, Random random, double mean, double sigma, float min, float max) {
        l0.U0(image, random, mean, sigma, min, max);
    }

    public static void U1(h image) {
        if (isLargeSize(image)) {
            i6.Q4(image);
        } else {
            l0.U1(image);
        }
    }

    /**
     * In place, sized by the image itself. U2, V2, W2, X2, Y2 and Z2 pair each i6 call with a
     * differently numbered l0 call, so keep the two pairings matched when editing.
     */
    public static void U2(util.gd.d image) {
        if (isLargeSize(image)) {
            i6.A8(image);
        } else {
            l0.I2(image);
        }
    }

    public static void V(int x0, int y0, int x1, int y1, int width, int height, k0 input, k0 output) {
        l0.V(x0, y0, x1, y1, width, height, input, output);
    }

    public static void V0(i0 image, Random random, double mean, double sigma, double min, double max) {
        l0.V0(image, random, mean, sigma, min, max);
    }

    public static void V1(i image) {
        if (isLargeSize(image)) {
            i6.R4(image);
        } else {
            l0.V1(image);
        }
    }

    public static void V2(util.gd.e image) {
        if (isLargeSize(image)) {
            i6.C8(image);
        } else {
            l0.K2(image);
        }
    }

    public static void W(int x0, int y0, int x1, int y1, int width, int height, n0 input, n0 output) {
        l0.W(x0, y0, x1, y1, width, height, input, output);
    }

    public static void W0(j0 image, Random random, double mean, double sigma, int min, int max) {
        l0.W0(image, random, mean, sigma, min, max);
    }

    public static void W1(util.gd.k image) {
        if (isLargeSize(image)) {
            i6.S4(image);
        } else {
            l0.W1(image);
        }
    }

    public static void W2(h image) {
        if (isLargeSize(image)) {
            i6.E8(image);
        } else {
            l0.M2(image);
        }
    }

    public static void X(int x0, int y0, int x1, int y1, int width, int height, o0 input, o0 output) {
        l0.X(x0, y0, x1, y1, width, height, input, output);
    }

    public static void X0(k0 image, Random random, double mean, double sigma, int min, int max) {
        l0.X0(image, random, mean, sigma, min, max);
    }

    public static void X1(util.gd.l image) {
        if (isLargeSize(image)) {
            i6.T4(image);
        } else {
            l0.X1(image);
        }
    }

    public static void X2(i image) {
        if (isLargeSize(image)) {
            i6.G8(image);
        } else {
            l0.O2(image);
        }
    }

    /**
     * The path is chosen by the size of input, the multi-band image; output is not measured. Y, Z
     * and a0 to j2 all follow this rule.
     */
    public static void Y(h0 input, int band, util.gd.d output) {
        if (isLargeSize(input)) {
            i6.U2(input, band, output);
        } else {
            l0.Y(input, band, output);
        }
    }

    public static void Y0(n0 image, Random random, double mean, double sigma, int min, int max) {
        l0.Y0(image, random, mean, sigma, min, max);
    }

    /**
     * Chosen by the size of input only. The border and the corner pair go unchanged to whichever
     * implementation is chosen.
     */
    public static void Y1(util.gd.d input, util.yc.n border, int x0, int y0, int x1, int y1, util.gd.d output) {
        if (isLargeSize(input)) {
            i6.U4(input, border, x0, y0, x1, y1, output);
        } else {
            l0.Y1(input, border, x0, y0, x1, y1, output);
        }
    }

    public static void Y2(util.gd.k image) {
        if (isLargeSize(image)) {
            i6.I8(image);
        } else {
            l0.Q2(image);
        }
    }

    public static void Z(i0 input, int band, util.gd.e output) {
        if (isLargeSize(input)) {
            i6.V2(input, band, output);
        } else {
            l0.Z(input, band, output);
        }
    }

    public static void Z0(o0 image, Random random, double mean, double sigma, long min, long max) {
        l0.Z0(image, random, mean, sigma, min, max);
    }

    public static void Z1(util.gd.e input, util.yc.o border, int x0, int y0, int x1, int y1, util.gd.e output) {
        if (isLargeSize(input)) {
            i6.V4(input, border, x0, y0, x1, y1, output);
        } else {
            l0.Z1(input, border, x0, y0, x1, y1, output);
        }
    }

    public static void Z2(util.gd.l image) {
        if (isLargeSize(image)) {
            i6.K8(image);
        } else {
            l0.S2(image);
        }
    }

    /**
     * Always sequential, with sigma and the bounds passed as they stand. The size is never
     * checked, so raising or lowering parallelThreshold has no effect here.
     */
    public static void a(util.gd.d image, Random random, double sigma, float min, float max) {
        l0.a(image, random, sigma, min, max);
    }

    public static void a0(j0 input, int band, h output) {
        if (isLargeSize(input)) {
            i6.W2(input, band, output);
        } else {
            l0.a0(input, band, output);
        }
    }

    public static void a1(util.gd.d image, float value, int x0, int y0, int x1, int y1) {
        l0.a1(image, value, x0, y0, x1, y1);
    }

    /**
     * Both input and output are of type T, so the two sides share one image type. The size test
     * uses input alone.
     */
    public static <T extends h<T>> void a2(T input, t<T> border, int x0, int y0, int x1, int y1, T output) {
        if (isLargeSize(input)) {
            i6.W4(input, border, x0, y0, x1, y1, output);
        } else {
            l0.a2(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * Both conditions must hold. If util.ja.a.w() is false, the l0 path is always taken, whatever
     * the size. The bound is inclusive: with the default of 160000, a 400 x 400 image (160000)
     * takes the i6 path, while 399 x 400 (159600) stays on l0.
     */
    public static boolean exceedsThreshold(int count) {
        return util.ja.a.w() && count >= parallelThreshold;
    }

    public static void b(util.gd.e image, Random random, double sigma, double min, double max) {
        l0.b(image, random, sigma, min, max);
    }

    public static void b0(k0 input, int band, i output) {
        if (isLargeSize(input)) {
            i6.X2(input, band, output);
        } else {
            l0.b0(input, band, output);
        }
    }

    public static void b1(util.gd.e image, double value, int x0, int y0, int x1, int y1) {
        l0.b1(image, value, x0, y0, x1, y1);
    }

    public static <T extends i<T>> void b2(T input, t<T> border, int x0, int y0, int x1, int y1, T output) {
        if (isLargeSize(input)) {
            i6.X4(input, border, x0, y0, x1, y1, output);
        } else {
            l0.b2(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * Decides the path from the element count c * d of the image passed in. Every size-checked
     * method here goes through this one test, so a change to it moves all of them between the
     * sequential l0 path and the concurrent i6 path together.
     */
    public static boolean isLargeSize(util.gd.q image) {
        return exceedsThreshold(image.c * image.d);
    }

    public static void c(util.gd.j image, Random random, double sigma, int min, int max) {
        l0.c(image, random, sigma, min, max);
    }

    public static void c0(n0 input, int band, util.gd.k output) {
        if (isLargeSize(input)) {
            i6.Y2(input, band, output);
        } else {
            l0.c0(input, band, output);
        }
    }

    public static void c1(h image, int value, int x0, int y0, int x1, int y1) {
        l0.c1(image, value, x0, y0, x1, y1);
    }

    public static void c2(util.gd.k input, t border, int x0, int y0, int x1, int y1, util.gd.k output) {
        if (isLargeSize(input)) {
            i6.Y4(input, border, x0, y0, x1, y1, output);
        } else {
            l0.c2(input, border, x0, y0, x1, y1, output);
        }
    }

    /**
     * Unlike q2, r2 and the other size-checked copies, this one and d3 to h3 always use l0.a3 and
     * the like, even above the threshold.
     */
    public static <T extends util.gd.d> T c3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        l0.a3(input, result);
        return result;
    }

    public static void d(util.gd.k image, Random random, double sigma, int min, int max) {
        l0.d(image, random, sigma, min, max);
    }

    public static void d0(o0 input, int band, util.gd.l output) {
        if (isLargeSize(input)) {
            i6.Z2(input, band, output);
        } else {
            l0.d0(input, band, output);
        }
    }

    public static void d1(i image, int value, int x0, int y0, int x1, int y1) {
        l0.d1(image, value, x0, y0, x1, y1);
    }

    public static void d2(util.gd.l input, u border, int x0, int y0, int x1, int y1, util.gd.l output) {
        if (isLargeSize(input)) {
            i6.Z4(input, border, x0, y0, x1, y1, output);
        } else {
            l0.d2(input, border, x0, y0, x1, y1, output);
        }
    }

    public static <T extends util.gd.e> T d3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        l0.b3(input, result);
        return result;
    }

    public static void e(util.gd.l image, Random random, double sigma, long min, long max) {
        l0.e(image, random, sigma, min, max);
    }

    /**
     * Fills with value using l0 only. The same holds for f0 to j0; k0 and m0 to v0 do use the size
     * check.
     */
    public static void e0(util.gd.d image, float value) {
        l0.e0(image, value);
    }

    public static void e1(util.gd.k image, int value, int x0, int y0, int x1, int y1) {
        l0.e1(image, value, x0, y0, x1, y1);
    }

    public static void e2(util.gd.d input, int band, h0 output) {
        if (isLargeSize(input)) {
            i6.a5(input, band, output);
        } else {
            l0.e2(input, band, output);
        }
    }

    public static <T extends h<T>> T e3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        l0.c3(input, result);
        return result;
    }

    public static void f(util.gd.m image, Random random, double sigma, int min, int max) {
        l0.f(image, random, sigma, min, max);
    }

    public static void f0(util.gd.e image, double value) {
        l0.f0(image, value);
    }

    public static void f1(util.gd.l image, long value, int x0, int y0, int x1, int y1) {
        l0.f1(image, value, x0, y0, x1, y1);
    }

    public static void f2(util.gd.e input, int band, i0 output) {
        if (isLargeSize(input)) {
            i6.b5(input, band, output);
        } else {
            l0.f2(input, band, output);
        }
    }

    public static <T extends i<T>> T f3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        l0.d3(input, result);
        return result;
    }

    public static void g(util.gd.n image, Random random, double sigma, int min, int max) {
        l0.g(image, random, sigma, min, max);
    }

    public static void g0(h image, int value) {
        l0.g0(image, value);
    }

    public static void g1(h0 image, float value, int x0, int y0, int x1, int y1) {
        l0.g1(image, value, x0, y0, x1, y1);
    }

    public static void g2(h input, int band, j0 output) {
        if (isLargeSize(input)) {
            i6.c5(input, band, output);
        } else {
            l0.g2(input, band, output);
        }
    }

    public static <T extends util.gd.k> T g3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        l0.e3(input, result);
        return result;
    }

    public static void h(util.gd.o image, Random random, double sigma, int min, int max) {
        l0.h(image, random, sigma, min, max);
    }

    public static void h0(i image, int value) {
        l0.h0(image, value);
    }

    public static void h1(i0 image, double value, int x0, int y0, int x1, int y1) {
        l0.h1(image, value, x0, y0, x1, y1);
    }

    public static void h2(i input, int band, k0 output) {
        if (isLargeSize(input)) {
            i6.d5(input, band, output);
        } else {
            l0.h2(input, band, output);
        }
    }

    public static <T extends util.gd.l> T h3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        l0.f3(input, result);
        return result;
    }

    public static void i(h0 image, Random random, double sigma, float min, float max) {
        l0.i(image, random, sigma, min, max);
    }

    public static void i0(util.gd.k image, int value) {
        l0.i0(image, value);
    }

    public static void i1(j0 image, int value, int x0, int y0, int x1, int y1) {
        l0.i1(image, value, x0, y0, x1, y1);
    }

    public static void i2(util.gd.k input, int band, n0 output) {
        if (isLargeSize(input)) {
            i6.e5(input, band, output);
        } else {
            l0.i2(input, band, output);
        }
    }

    public static <T extends h0> T i3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.Y8(input, result);
        } else {
            l0.g3(input, result);
        }
        return result;
    }

    public static void j(i0 image, Random random, double sigma, double min, double max) {
        l0.j(image, random, sigma, min, max);
    }

    public static void j0(util.gd.l image, long value) {
        l0.j0(image, value);
    }

    public static void j1(k0 image, int value, int x0, int y0, int x1, int y1) {
        l0.j1(image, value, x0, y0, x1, y1);
    }

    public static void j2(util.gd.l input, int band, o0 output) {
        if (isLargeSize(input)) {
            i6.f5(input, band, output);
        } else {
            l0.j2(input, band, output);
        }
    }

    public static <T extends i0> T j3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.Z8(input, result);
        } else {
            l0.h3(input, result);
        }
        return result;
    }

    public static void k(m0 image, Random random, double sigma, int min, int max) {
        l0.k(image, random, sigma, min, max);
    }

    /**
     * Same pattern as A0 but for every band: the size of image picks i6.g3 or l0.k0.
     */
    public static void k0(h0 image, float value) {
        if (isLargeSize(image)) {
            i6.g3(image, value);
        } else {
            l0.k0(image, value);
        }
    }

    public static void k1(n0 image, int value, int x0, int y0, int x1, int y1) {
        l0.k1(image, value, x0, y0, x1, y1);
    }

    /**
     * Only the size of image is tested; mask and maskValue are passed unchanged to i6 or l0.
     */
    public static void k2(util.gd.d image, util.gd.o mask, int maskValue, float value) {
        if (isLargeSize(image)) {
            i6.c8(image, mask, maskValue, value);
        } else {
            l0.k2(image, mask, maskValue, value);
        }
    }

    public static <T extends j0<T>> T k3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.a9(input, result);
        } else {
            l0.i3(input, result);
        }
        return result;
    }

    public static void l(n0 image, Random random, double sigma, int min, int max) {
        l0.l(image, random, sigma, min, max);
    }

    /**
     * The values array goes unchanged to either path. This method makes no check of its length
     * against the band count.
     */
    public static void l0(h0 image, float[] values) {
        if (isLargeSize(image)) {
            i6.h3(image, values);
        } else {
            l0.l0(image, values);
        }
    }

    public static void l1(o0 image, long value, int x0, int y0, int x1, int y1) {
        l0.l1(image, value, x0, y0, x1, y1);
    }

    public static void l2(util.gd.e image, util.gd.o mask, int maskValue, double value) {
        if (isLargeSize(image)) {
            i6.d8(image, mask, maskValue, value);
        } else {
            l0.l2(image, mask, maskValue, value);
        }
    }

    public static <T extends k0<T>> T l3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.b9(input, result);
        } else {
            l0.j3(input, result);
        }
        return result;
    }

    public static void m(o0 image, Random random, double sigma, long min, long max) {
        l0.m(image, random, sigma, min, max);
    }

    public static void m0(i0 image, double value) {
        if (isLargeSize(image)) {
            i6.i3(image, value);
        } else {
            l0.m0(image, value);
        }
    }

    public static void m1(util.gd.d image, Random random, float min, float max) {
        l0.m1(image, random, min, max);
    }

    public static void m2(h image, util.gd.o mask, int maskValue, int value) {
        if (isLargeSize(image)) {
            i6.e8(image, mask, maskValue, value);
        } else {
            l0.m2(image, mask, maskValue, value);
        }
    }

    /**
     * Same size rule as A2, but it calls i6.c9 or l0.k3 instead.
     */
    public static <T extends n0> T m3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.c9(input, result);
        } else {
            l0.k3(input, result);
        }
        return result;
    }

    public static void n(p0 image, Random random, double sigma, int min, int max) {
        l0.n(image, random, sigma, min, max);
    }

    public static void n0(i0 image, double[] values) {
        if (isLargeSize(image)) {
            i6.j3(image, values);
        } else {
            l0.n0(image, values);
        }
    }

    public static void n1(util.gd.e image, Random random, double min, double max) {
        l0.n1(image, random, min, max);
    }

    public static void n2(i image, util.gd.o mask, int maskValue, int value) {
        if (isLargeSize(image)) {
            i6.f8(image, mask, maskValue, value);
        } else {
            l0.n2(image, mask, maskValue, value);
        }
    }

    public static <T extends o0> T n3(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.d9(input, result);
        } else {
            l0.l3(input, result);
        }
        return result;
    }

    public static void o(q0 image, Random random, double sigma, int min, int max) {
        l0.o(image, random, sigma, min, max);
    }

    public static void o0(j0 image, int value) {
        if (isLargeSize(image)) {
            i6.k3(image, value);
        } else {
            l0.o0(image, value);
        }
    }

    public static void o1(h image, Random random, int min, int max) {
        l0.o1(image, random, min, max);
    }

    public static void o2(util.gd.k image, util.gd.o mask, int maskValue, int value) {
        if (isLargeSize(image)) {
            i6.g8(image, mask, maskValue, value);
        } else {
            l0.o2(image, mask, maskValue, value);
        }
    }

    public static void p(r0 image, Random random, double sigma, int min, int max) {
        l0.p(image, random, sigma, min, max);
    }

    public static void p0(j0 image, int[] values) {
        if (isLargeSize(image)) {
            i6.l3(image, values);
        } else {
            l0.p0(image, values);
        }
    }

    public static void p1(i image, Random random, int min, int max) {
        l0.p1(image, random, min, max);
    }

    public static void p2(util.gd.l image, util.gd.o mask, int maskValue, long value) {
        if (isLargeSize(image)) {
            i6.h8(image, mask, maskValue, value);
        } else {
            l0.p2(image, mask, maskValue, value);
        }
    }

    public static void q(util.gd.d image, Random random, float min, float max) {
        l0.q(image, random, min, max);
    }

    public static void q0(k0 image, int value) {
        if (isLargeSize(image)) {
            i6.m3(image, value);
        } else {
            l0.q0(image, value);
        }
    }

    public static void q1(util.gd.k image, Random random, int min, int max) {
        l0.q1(image, random, min, max);
    }

    /**
     * The target comes from util.b4.a.q before the size check, so its creation never depends on
     * the path chosen.
     */
    public static <T extends util.gd.d> T q2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.j8(input, result);
        } else {
            l0.r2(input, result);
        }
        return result;
    }

    public static void r(util.gd.e image, Random random, double min, double max) {
        l0.r(image, random, min, max);
    }

    public static void r0(k0 image, int[] values) {
        if (isLargeSize(image)) {
            i6.n3(image, values);
        } else {
            l0.r0(image, values);
        }
    }

    public static void r1(util.gd.l image, Random random, long min, long max) {
        l0.r1(image, random, min, max);
    }

    public static <T extends util.gd.e> T r2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.l8(input, result);
        } else {
            l0.t2(input, result);
        }
        return result;
    }

    public static void s(util.gd.j image, Random random, int min, int max) {
        l0.s(image, random, min, max);
    }

    public static void s0(n0 image, int value) {
        if (isLargeSize(image)) {
            i6.o3(image, value);
        } else {
            l0.s0(image, value);
        }
    }

    public static void s1(h0 image, Random random, float min, float max) {
        l0.s1(image, random, min, max);
    }

    public static <T extends h<T>> T s2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.n8(input, result);
        } else {
            l0.v2(input, result);
        }
        return result;
    }

    public static void t(util.gd.k image, Random random, int min, int max) {
        l0.t(image, random, min, max);
    }

    public static void t0(n0 image, int[] values) {
        if (isLargeSize(image)) {
            i6.p3(image, values);
        } else {
            l0.t0(image, values);
        }
    }

    public static void t1(i0 image, Random random, double min, double max) {
        l0.t1(image, random, min, max);
    }

    public static <T extends i<T>> T t2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.p8(input, result);
        } else {
            l0.x2(input, result);
        }
        return result;
    }

    public static void u(util.gd.l image, Random random, long min, long max) {
        l0.u(image, random, min, max);
    }

    public static void u0(o0 image, long value) {
        if (isLargeSize(image)) {
            i6.q3(image, value);
        } else {
            l0.u0(image, value);
        }
    }

    public static void u1(j0 image, Random random, int min, int max) {
        l0.u1(image, random, min, max);
    }

    public static <T extends util.gd.k> T u2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.r8(input, result);
        } else {
            l0.z2(input, result);
        }
        return result;
    }

    public static void v(util.gd.m image, Random random, int min, int max) {
        l0.v(image, random, min, max);
    }

    public static void v0(o0 image, long[] values) {
        if (isLargeSize(image)) {
            i6.r3(image, values);
        } else {
            l0.v0(image, values);
        }
    }

    public static void v1(k0 image, Random random, int min, int max) {
        l0.v1(image, random, min, max);
    }

    public static <T extends util.gd.l> T v2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.t8(input, result);
        } else {
            l0.B2(input, result);
        }
        return result;
    }

    public static void w(util.gd.n image, Random random, int min, int max) {
        l0.w(image, random, min, max);
    }

    public static void w0(h0 image, int band, float value) {
        if (isLargeSize(image)) {
            i6.s3(image, band, value);
        } else {
            l0.w0(image, band, value);
        }
    }

    public static void w1(n0 image, Random random, int min, int max) {
        l0.w1(image, random, min, max);
    }

    public static <T extends h0> T w2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.u8(input, result);
        } else {
            l0.C2(input, result);
        }
        return result;
    }

    public static void x(util.gd.o image, Random random, int min, int max) {
        l0.x(image, random, min, max);
    }

    public static void x0(i0 image, int band, double value) {
        if (isLargeSize(image)) {
            i6.t3(image, band, value);
        } else {
            l0.x0(image, band, value);
        }
    }

    public static void x1(o0 image, Random random, long min, long max) {
        l0.x1(image, random, min, max);
    }

    public static <T extends i0> T x2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.v8(input, result);
        } else {
            l0.D2(input, result);
        }
        return result;
    }

    public static void y(h0 image, Random random, float min, float max) {
        l0.y(image, random, min, max);
    }

    public static void y0(j0 image, int band, int value) {
        if (isLargeSize(image)) {
            i6.u3(image, band, value);
        } else {
            l0.y0(image, band, value);
        }
    }

    /**
     * The operation type differs per image type: util.uc.a.m here and util.uc.a.n in z1. Dispatch
     * is otherwise the same as in A1.
     */
    public static void y1(util.gd.d image, util.uc.a.m operation) {
        if (isLargeSize(image)) {
            i6.u4(image, operation);
        } else {
            l0.y1(image, operation);
        }
    }

    public static <T extends j0<T>> T y2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.w8(input, result);
        } else {
            l0.E2(input, result);
        }
        return result;
    }

    public static void z(i0 image, Random random, double min, double max) {
        l0.z(image, random, min, max);
    }

    public static void z0(k0 image, int band, int value) {
        if (isLargeSize(image)) {
            i6.v3(image, band, value);
        } else {
            l0.z0(image, band, value);
        }
    }

    public static void z1(util.gd.e image, util.uc.a.n operation) {
        if (isLargeSize(image)) {
            i6.v4(image, operation);
        } else {
            l0.z1(image, operation);
        }
    }

    public static <T extends k0<T>> T z2(T input, @util.sy.m T output) {
        T result = (T) util.b4.a.q(input, output);
        if (isLargeSize(input)) {
            i6.x8(input, result);
        } else {
            l0.F2(input, result);
        }
        return result;
    }
}
