// Stand-in for the token SDK's native call (util.nativeaccess.NativeCall): it calls nothing.
package util.nativeaccess;

import com.sun.jna.Pointer;

import java.io.IOException;

public class NativeCall {
    public void setPointer(Pointer pointer) {}
    public void setData(byte[] data) {}
    public void setLength(int length) {}
    public int call() throws IOException { return 0; }
}
