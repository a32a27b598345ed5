// Stand-in for the token SDK's hidden-string runtime (CipherTables of util.crypto2): the table holder its block cipher reads, with no table data.
package util.crypto2;

final class CipherTables {
    static final CipherTables instance = new CipherTables();
    int[][] sBoxes;
}
