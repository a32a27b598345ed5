/*
 * Wraps a native session pointer so callers can disconnect the session through the native
 * bindings, and releases the native resource when the wrapper is finalized. The constructor copies
 * the raw address into a ReleasingPointer, so disconnect, getPointer and the release all use that
 * same address.
 */
package util.crypto.engine;

import com.sun.jna.Pointer;

import util.crypto.core.natives.NativeBindings;
import util.crypto.core.natives.NativeSession;
import util.cipher.StringDecoder;
import util.error3.AuthFailure;

public class NativeHandle implements NativeSession {
    // Control-flow counters; they only choose between branches that do the same work
    private static int flowCounter = 1;
    private ReleasingPointer pointer;
    private static int flowMarker;

    public NativeHandle(Pointer pointer) {
        // Only the address value is copied; the later release acts on this wrapper, not on the
        // passed Pointer object.
        this.pointer = new ReleasingPointer(pointer);
    }

    @Override
    public int disconnect() {
        flowCounter = (flowMarker + 67) % 128;
        // Passes the wrapper, so the native disconnect sees the same address that finalize later
        // releases.
        int result = NativeBindings.instance.disconnect(this.pointer);
        int check = flowMarker + 43;
        flowCounter = check % 128;
        if (check % 2 == 0)
            throw null;
        return result;
    }

    public Pointer getPointer() {
        // Returns the ReleasingPointer, not the constructor argument.
        Pointer retval = pointer;
        int check = flowCounter + 63;
        flowMarker = check % 128;
        if (check % 2 != 0)
            throw null;
        return retval;
    }

    class ReleasingPointer extends Pointer {
        private static int flowCounter = 1;
        private static int flowMarker;

        ReleasingPointer(Pointer nativePointer) {
            super(Pointer.nativeValue(nativePointer));
        }

        @Override
        public void finalize() {
            int check = flowCounter + 41;
            flowMarker = check % 128;
            try {
                // Both branches make the same release call; an AuthFailure is caught so
                // finalization continues.
                if (check % 2 == 0)
                    StringDecoder.check(NativeBindings.instance.release(this));
                else StringDecoder.check(NativeBindings.instance.release(this));
            } catch (AuthFailure ignored) {
                // Release failures are ignored during finalization
            } finally {
                // Runs even if the release throws, and any Throwable from the superclass is
                // discarded.
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
            }
            flowCounter = (flowMarker + 47) % 128;
        }
    }
}
