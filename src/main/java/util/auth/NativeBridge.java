/*
 * Hands auth requests and native calls to helper objects from util.nativeaccess and turns their
 * IOExceptions into an ignored request or the code -100. A shared instance is created in the
 * static block. Each method also advances the static counter and state values with mod-128
 * arithmetic, and those values feed no returned result.
 */
package util.auth;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.nativeaccess.NativeCall;
import util.nativeaccess.NativeMemoryHolder;
import util.nativeaccess.RequestProcessor;

public class NativeBridge {
    private static int counter;
    public static NativeBridge instance;
    private static int state;

    static {
        state = 1;
        instance = new NativeBridge();
        int i = counter;
        // Reduces to counter + 7, so with counter at 0, state starts at 7.
        state = ((i ^ 7) - ~((i & 7) << 1) - 1) % 128;
    }

    public void process(AuthRequest authRequest, CipherFactory cipherFactory) {
        RequestProcessor requestProcessor = new RequestProcessor();
        requestProcessor.setRequest(authRequest);
        requestProcessor.setCipherFactory(cipherFactory);
        try {
            requestProcessor.execute();
            int i = counter;
            // Reduces to counter + 41 modulo 128, reached only after a successful execute.
            state = ((i ^ 41) + ((i & 41) << 1)) % 128;
        } catch (IOException e) {
            // a failed request is ignored
        }
        int i2 = counter + 9;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    int callNative(Pointer pointer, byte[] bArr, int i) {
        // Stays -100 when call throws IOException, because the assignment never runs.
        int result = -100;
        try {
            NativeCall nativeCall = new NativeCall();
            nativeCall.setPointer(pointer);
            nativeCall.setData(bArr);
            nativeCall.setLength(i);
            result = nativeCall.call();
            counter = (state + 51) % 128;
        } catch (IOException e) {
            // the error code -100 is returned
        }
        int i2 = counter;
        // Reduces to counter + 75 modulo 128.
        state = ((((i2 ^ 75) | (i2 & 75)) << 1) - ((~i2 & 75) | (i2 & ~75))) % 128;
        return result;
    }

    int initMemory(PointerByReference pointerByReference) {
        int values;
        try {
            NativeMemoryHolder nativeMemoryHolder = new NativeMemoryHolder();
            nativeMemoryHolder.load();
            values = nativeMemoryHolder.getResult();
            // The pointer is set only on success; on IOException the reference keeps its old value
            // and -100 is returned.
            pointerByReference.setValue(nativeMemoryHolder.getPointer());
        } catch (IOException e) {
            counter = (state + 117) % 128;
            return -100;
        }
        int i = counter;
        int i2 = i & 1;
        int i3 = (i | 1) & ~i2;
        int i4 = i2 << 1;
        // Reduces to counter + 1 modulo 128.
        state = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
        counter = (state + 117) % 128;
        return values;
    }
}
