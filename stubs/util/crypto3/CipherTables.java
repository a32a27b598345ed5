// Stand-in for the token SDK's hidden-string runtime (CipherTables of util.crypto3): the table holder its block cipher reads, with no table data.
package util.crypto3;

final class CipherTables {
    static final CipherTables instance = new CipherTables();
    int[][] sBoxes;
}
