// Stand-in for the token SDK's hidden-string runtime (CipherState2): the locks and fields of its block loops; the key-schedule and round methods transform nothing.
package util.codec;

public final class CipherState2 {
    public static final Object lock = new Object(), LOCK = lock;
    public static int index, left, right, position;

    public static void expandKey(int[] keys) {}
    public static void permuteKeys(int[] keys) {}
    public static void transformKeys(int[] keys) {}
    public static void rotateKey(int[] keys) {}
    public static void reverseKeys(int[] keys) {}
    public static void reverseKeySchedule(int[] keys) {}
    public static void processKeys(int[] keys) {}
    public static void permute(int[] keys) {}
    public static void mixTable(int[] keys) {}
    public static void maskKeys(int[] keys) {}

    public static int roundFunction(int value) { return value; }
    public static int round(int value) { return value; }
    public static int mix(int value) { return value; }
    public static int feistel(int value) { return value; }
    public static int f(int value) { return value; }
}
