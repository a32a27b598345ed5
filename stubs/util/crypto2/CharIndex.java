// Stand-in for the token SDK's hidden-string runtime (util.crypto2.CharIndex): its table lookups hand back their argument.
package util.crypto2;

public final class CharIndex {
    public static int rowOf(int c, char pivot) { return c; }
    public static int columnOf(int c, char pivot) { return c; }
    public static int shift(int i, char pivot) { return i; }
    public static int indexAt(int row, int column, char pivot) { return row; }
}
