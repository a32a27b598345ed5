// Stand-in for the token SDK's native memory holder (util.nativeaccess.NativeMemoryHolder): it loads nothing.
package util.nativeaccess;

import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeMemoryHolder {
    public void load() throws IOException {}
    public int getResult() { return 0; }
    public Pointer getPointer() { return null; }
}
