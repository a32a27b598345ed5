// Stand-in for the token SDK's native code source (util.auth.result.CodeProvider): the calls its callers make; it reads no code.
package util.auth.result;

interface CodeProvider {
    CodeProvider INSTANCE = new CodeProvider() {};

    default int readCreateCode(int[] code) { return 0; }
    default int readFetchCode(int[] code) { return 0; }
}
