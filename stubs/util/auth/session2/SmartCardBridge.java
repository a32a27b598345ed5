// Stand-in for the token SDK's native smart-card library (util.auth.session2.SmartCardBridge): the calls its callers
// make; it reaches no library, each call answers 0 (or false).
package util.auth.session2;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

public interface SmartCardBridge {
    SmartCardBridge INSTANCE = new SmartCardBridge() {};

    default int queryTokens(byte[] slots, int[] slotCount, int[] slotLength, int[] tokenCount) { return 0; }
    default boolean containsToken(String serial) { return false; }
    default int AuthInput(PointerByReference ref, String key) { return 0; }
    default int AuthInput(PointerByReference ref, String key, byte[] certificate, int length) { return 0; }
    default int AuthResultCode(PointerByReference ref, String key) { return 0; }
    default int AuthResultCode(PointerByReference ref, String serviceId, byte[] value, int length) { return 0; }
    default int AuthResultCode(Pointer handle) { return 0; }
    default int AuthResultCode(Pointer handle, String term) { return 0; }
    default int AuthResultCode(PointerByReference ref, byte[] key, int keyLength, byte[] params, int paramsLength, int certNameHash) { return 0; }
    default int AuthResultCode(Pointer handle, String keyId, byte[] data, int length, byte[] nonce, int nonceLength) { return 0; }
    default int AuthMode(PointerByReference ref, String serviceId) { return 0; }
    default int values(PointerByReference ref, String serviceId) { return 0; }
    default int valueOf(Pointer handle, int keyLength, byte[] values, int length) { return 0; }
}
