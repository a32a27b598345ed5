// Stand-in for the token SDK's native session interface (util.crypto.core.natives.NativeSession), implemented by crypto.engine.NativeHandle.
package util.crypto.core.natives;

public interface NativeSession {
    int disconnect();
}
