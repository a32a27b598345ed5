/*
 * Static integer helpers; wrapIndex steps an index back by one with wraparound, so index 0 and
 * length 5 give 4.
 */
package util.crypto4;

public class MathUtil {

    public static int multiplyAdd(int a, int b, int c) {

        return a * c + b;
    }

    public static int mod(int length, int mod) {

        return length % mod;
    }

    public static int wrapIndex(int index, int length) {


        return (index + length - 1) % length;
    }

    public static int divide(int length, int i) {
        return length / i;
    }
}
