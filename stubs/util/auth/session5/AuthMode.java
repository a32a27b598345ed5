// Stand-in for the token SDK's authentication modes (util.auth.session5.AuthMode): the constants and member its callers use.
package util.auth.session5;

enum AuthMode {
    MODE_A, MODE_B, MODE_C;

    String getAlgorithm() { return null; }
}
