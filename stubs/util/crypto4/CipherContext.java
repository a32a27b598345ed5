// Stand-in for the token SDK's hidden-string runtime (CipherContext of util.crypto4): the table holder its block cipher reads, with no table data.
package util.crypto4;

final class CipherContext {
    static final CipherContext current = new CipherContext();
    int[][] sBoxes;
}
