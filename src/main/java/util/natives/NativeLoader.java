/*
 * Loads a native library through System.loadLibrary when this class is first initialized.
 */
package util.natives;

class NativeLoader {
    static {
        System.loadLibrary("");
    }

}
