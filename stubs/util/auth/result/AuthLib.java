// Stand-in for the token SDK's native library handle (util.auth.result.AuthLib): the members its callers use; it reaches no library.
package util.auth.result;

public class AuthLib {
    public static final AuthLib DEFAULT = new AuthLib();

    public void init() {}
    public int read() { return 0; }
    public int fill(byte[] data) { return 0; }
    public long readLong() { return 0; }
}
