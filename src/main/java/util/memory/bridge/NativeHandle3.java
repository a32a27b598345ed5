/*
 * Keeps three chains of JNA native buffers and hands their addresses to a native routine through
 * BridgeLibrary. Each chain has a data buffer, a slot holding that buffer's address plus a small
 * offset, and a buffer holding the slot's own address after masking or byte scrambling.
 * AuthResultCode(int) or valueOf(Pointer) builds the first chain, and AuthMode(int) or
 * AuthMode(int[]) builds the second. valueOf() then builds the third chain, passes the three
 * derived buffers to BridgeLibrary.INSTANCE.AuthMode and reads one int back. AuthResultDomain(),
 * also run from finalize, frees all nine buffers. Every method also steps four shared static
 * counters, so calls made on any instance change which branches later calls take.
 */
package util.memory.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import util.codec.AuthCrypto;

/**
 * Holds nine NativeBuffer references in three groups of three, plus two sizes. Each group is freed
 * and rebuilt as a unit by its setter and freed again by its release method. Most member names
 * repeat across fields, overloads and the helper methods, so the parameter list, not the name,
 * tells which one is meant.
 */
public class NativeHandle3
{
    /**
     * Key for AuthInput(String, int). It is used both as the first argument to
     * AuthCrypto.AuthResultCode and as the multiplier in the per-character XOR. getAuthMode() sets
     * it from the static initializer.
     */
    private static long getUUID;
    /**
     * These four counters are shared by all instances and are not guarded by any lock. Nearly
     * every method rewrites them as (other + constant) % 128 and tests their parity to pick a
     * branch. Their values therefore depend on the whole history of calls in the process, not on
     * the state of one object.
     */
    private static int isMultiAuthModeEnabled;
    private static int deactivateAuthMode;
    private static int activateAuthMode;
    private static int getActivatedModes;

    /**
     * getAuthMode() has to run here before any AuthInput(String, int) call. Every reflective
     * method name and class name in this class is produced through that helper, and it reads
     * getUUID.
     */
    static
    {
        getActivatedModes = 1;
        getAuthMode();
        deactivateAuthMode = 0;
        activateAuthMode = 1;
        getActivatedModes = (isMultiAuthModeEnabled + 17) % 128;
    }

    /**
     * Byte count last passed to AuthResultCode(int). It is stored before the buffers are rebuilt.
     */
    private int AuthMode = 0;
    /**
     * Data buffer of the first chain. It is sized count plus isSupported() bytes, and its address,
     * plus AuthService(), is written into AuthResultCode.
     */
    private NativeBuffer AuthInput = null;
    /**
     * One native long wide. It holds the first chain's pointer, or the caller's pointer after
     * valueOf(Pointer).
     */
    private NativeBuffer AuthResultCode = null;
    /**
     * Holds the address of the AuthResultCode buffer XORed with a constant by valueOf(long).
     * valueOf() needs it to be non-null.
     */
    private NativeBuffer valueOf = null;
    /**
     * Number of ints the second chain holds. values() uses it as the length of the array it
     * returns.
     */
    private int values = 0;
    /**
     * Data buffer of the second chain. AuthMode(int[]) fills it and values() reads it back.
     */
    private NativeBuffer isConfigured = null;
    /**
     * Slot holding the address of isConfigured plus isMultiAuthModeEnabled().
     */
    private NativeBuffer AuthService = null;
    /**
     * Holds the AuthService address after the byte scrambling in AuthMode(long). valueOf() needs
     * it to be non-null.
     */
    private NativeBuffer getAuthMode = null;
    /**
     * Data buffer of the third chain. After the native call, valueOf() reads its result int from
     * here.
     */
    private NativeBuffer AuthResultDomain = null;
    /**
     * Slot holding the address of AuthResultDomain plus getUUID().
     */
    private NativeBuffer isSupported = null;
    /**
     * Holds the address of isSupported masked by AuthResultCode(long). valueOf() passes it to the
     * native call first.
     */
    private NativeBuffer Authenticatable = null;

    /**
     * Allocates a buffer one native long wide and stores value XOR 0x7384d976 at offset 0. It is
     * called with the address of the AuthResultCode buffer, so the result carries a masked
     * address, not a raw one. The caller owns the returned buffer and must dispose it.
     */
    private NativeBuffer valueOf(long value) {
        try {
            isMultiAuthModeEnabled = (getActivatedModes + 35) % 128;
            Class<Long> longType = long.class;
            NativeBuffer buffer = new NativeBuffer(Native.getNativeSize(longType));
            // Only the low 32 bits are flipped. For example, an address of 0x10000000 is stored as
            // 0x6384d976.
            long masked = value ^ 0x7384d976L;
            isMultiAuthModeEnabled = (getActivatedModes + 33) % 128;
            try {
                // The arguments are (offset 0, masked value), matching a NativeBuffer method
                // taking (long, long). That method is found by reflection under the name AuthInput
                // returns.
                Object[] args = new Object[2];
                args[1] = masked;
                args[0] = 0L;
                String methodName = AuthInput("", TextUtils.getOffsetAfter("", 0)).intern();
                Class<?>[] paramTypes = {longType, longType};
                NativeBuffer.class.getMethod(methodName, paramTypes).invoke(buffer, args);
            }
            catch(Throwable e) {
                // Method.invoke wraps any exception from the target in InvocationTargetException.
                // Rethrowing the cause surfaces the real error. Lookup failures usually carry no
                // cause and are rethrown as they are.
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // From here to the return, only the static counters change. The buffer that is
            // returned is already complete at this point.
            int step = isMultiAuthModeEnabled + 19;
            int counter = step % 128;
            getActivatedModes = counter;
            int next;
            if(step % 2 == 0) {
                int state = deactivateAuthMode;
                int flipped = state ^ 0x52;
                int negated = -(-(state & 0x52 ^ (state | 0x52)));
                next = (flipped ^ negated) / (negated & flipped) + 12025;
            }
            else {
                int state = deactivateAuthMode;
                int low = state & 0x53;
                int merged = -(-(state ^ 0x53 | low));
                next = ((low & merged) + (merged | low)) % 128;
            }

            activateAuthMode = next;
            counter += 85;
            isMultiAuthModeEnabled = counter % 128;
            return buffer;
        }
        catch(Throwable thrown) {
            // sneakyThrow lets checked exceptions from the reflective calls leave this method
            // without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Releases the first chain: the data buffer, then its pointer slot, then the masked-address
     * buffer. Each field is reset to null, so a later setter call reallocates it.
     */
    protected void AuthInput() {
        int counter = (getActivatedModes + 121) % 128;
        isMultiAuthModeEnabled = counter;
        int active = activateAuthMode;
        int masked = active & 0x49;
        deactivateAuthMode = (masked - ~-(-(active ^ 0x49 | masked)) - 1) % 128;
        NativeBuffer input = AuthInput;
        if(input != null) {
            active += 35;
            deactivateAuthMode = active % 128;
            if(active % 2 != 0) {
                counter += 65;
                getActivatedModes = counter % 128;
                try {
                    // dispose runs inside try, and the field is cleared in finally. So even if
                    // disposal throws, the field no longer refers to the buffer and a second
                    // release cannot free it again.
                    input.dispose();
                }
                finally {
                    AuthInput = null;
                }

                throw null;
            }

            try {
                input.dispose();
            }
            finally {
                AuthInput = null;
            }
        }

        // The labelled block lets one branch skip disposal when AuthResultCode is already null.
        // Otherwise it falls through to the same dispose-then-null sequence.
        NativeBuffer result = AuthResultCode;
        release: {
            if(result == null) {
                int next = getActivatedModes + 13;
                isMultiAuthModeEnabled = next % 128;
                if(next % 2 == 0) {
                    break release;
                }
            }

            int state = activateAuthMode;
            deactivateAuthMode = ((state & 0x2d) + (state | 0x2d)) % 128;
            try {
                result.dispose();
            }
            finally {
                AuthResultCode = null;
            }

            int next = activateAuthMode + 77;
            deactivateAuthMode = next % 128;
            if(next % 2 == 0) {
                getActivatedModes = (isMultiAuthModeEnabled + 37) % 128;
            }
        }

        // Clears the buffer that valueOf() later checks, so after this release valueOf() throws
        // its IOException until a new first chain is built.
        NativeBuffer value = this.valueOf;
        if(value != null) {
            int state = deactivateAuthMode;
            activateAuthMode = (((state | 0x1d) << 1) - (state ^ 0x1d)) % 128;
            try {
                value.dispose();
            }
            finally {
                this.valueOf = null;
            }

            int current = activateAuthMode;
            int flipped = current ^ 0x17;
            int doubled = (current & 0x17 | flipped) << 1;
            int negated = -flipped;
            deactivateAuthMode = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
        }

        int current = activateAuthMode;
        int next = ((current ^ 0x5d | current & 0x5d) << 1)
                - (~current & 0x5d | current & ~0x5d);
        deactivateAuthMode = next % 128;
        if(next % 2 != 0) {
            getActivatedModes = (isMultiAuthModeEnabled + 109) % 128;
            throw null;
        }
    }

    /**
     * Releases the second chain in order: the isConfigured data, the AuthService pointer slot,
     * then the scrambled getAuthMode buffer. Clearing getAuthMode makes valueOf() fail its
     * precondition until AuthMode(int) runs again.
     */
    protected void AuthMode() {
        int active = activateAuthMode;
        int masked = active & 0x45;
        int merged = active | 0x45;
        int sum = (masked & merged) + (merged | masked);
        deactivateAuthMode = sum % 128;
        if(sum % 2 != 0) {
            getActivatedModes = (isMultiAuthModeEnabled + 13) % 128;
            throw null;
        }

        int counter = (isMultiAuthModeEnabled + 33) % 128;
        getActivatedModes = counter;
        // The counter bookkeeping differs between the present and absent cases, but the only
        // effect on the buffer is dispose and then null.
        NativeBuffer configured = this.isConfigured;
        if(configured != null) {
            try {
                configured.dispose();
            }
            finally {
                this.isConfigured = null;
            }

            int next = deactivateAuthMode + 9;
            activateAuthMode = next % 128;
            if(next % 2 == 0) {
                counter = getActivatedModes + 101;
                isMultiAuthModeEnabled = counter % 128;
            }
        }
        else {
            counter += 107;
            isMultiAuthModeEnabled = counter % 128;
        }

        NativeBuffer service = AuthService;
        if(service != null) {
            int state = activateAuthMode;
            int low = state & 0x57;
            int high = -(-(state ^ 0x57 | low));
            deactivateAuthMode = ((low & high) + (high | low)) % 128;
            try {
                service.dispose();
            }
            finally {
                AuthService = null;
            }

            int current = activateAuthMode;
            int next = (current ^ 0x27) + ((current & 0x27) << 1);
            deactivateAuthMode = next % 128;
            int parity = next % 2;
            int multi = isMultiAuthModeEnabled;
            if(parity != 0) {
                multi += 85;
            }
            else {
                multi += 27;
            }

            getActivatedModes = multi % 128;
        }

        NativeBuffer mode = this.getAuthMode;
        if(mode != null) {
            int next = getActivatedModes + 103;
            isMultiAuthModeEnabled = next % 128;
            if(next % 2 == 0) {
                int state = deactivateAuthMode;
                int low = state & 0x31;
                int step = low + (state ^ 0x31 | low);
                activateAuthMode = step % 128;
                int parity = step % 2;
                try {
                    mode.dispose();
                }
                finally {
                    this.getAuthMode = null;
                }

                if(parity == 0) {
                    int halt = 57 / 0;
                }

                int current = activateAuthMode;
                deactivateAuthMode = (((current ^ 0x4b | current & 0x4b) << 1)
                        - (~current & 0x4b | current & ~0x4b)) % 128;
            }
        }

        int state = deactivateAuthMode;
        int low = state & 0x61;
        activateAuthMode = (low - ~-(-(state ^ 0x61 | low)) - 1) % 128;
    }

    /**
     * Builds the first chain for count bytes. It frees the old data buffer and allocates count
     * plus isSupported() bytes. It then writes that buffer's address plus AuthService() into a
     * fresh AuthResultCode slot. Finally it replaces valueOf with valueOf(long) of the slot's own
     * address. valueOf(Pointer) calls it before overwriting the slot.
     */
    public void AuthResultCode(int count) {
        try {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // The name returned here is reused for each Class.forName in this method. That class
            // must offer a static method taking one of its own instances and returning a Long, and
            // a constructor taking a long.
            String className = AuthInput("",
                    fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1).intern();
            int modes = getActivatedModes;
            int step = modes + 13;
            isMultiAuthModeEnabled = step % 128;
            if(step % 2 != 0) {
                int merged = activateAuthMode | 0x5f;
                deactivateAuthMode = (merged << 1 << merged) * 18312;
            }
            else {
                int active = activateAuthMode;
                deactivateAuthMode = (((active | 0x4b) << 1) - (active ^ 0x4b)) % 128;
            }

            // The count is recorded before any allocation, so it is updated even if a later step
            // throws.
            this.AuthMode = count;
            // The old data buffer is disposed before the new one is assigned, so no native
            // allocation is left without a referencing field.
            NativeBuffer input = AuthInput;
            if(input != null) {
                modes += 79;
                int counter = modes % 128;
                isMultiAuthModeEnabled = counter;
                int active = activateAuthMode;
                int merged = active | 0x6d;
                int doubled = merged << 1;
                int negated = -(~(active & 0x6d) & merged);
                int sum = (doubled & negated) + (negated | doubled);
                deactivateAuthMode = sum % 128;
                if(sum % 2 != 0) {
                    counter += 95;
                    getActivatedModes = counter % 128;
                    try {
                        input.dispose();
                    }
                    finally {
                        AuthInput = null;
                    }

                    throw null;
                }

                counter += 115;
                getActivatedModes = counter % 128;
                try {
                    input.dispose();
                }
                finally {
                    AuthInput = null;
                }
            }

            // (both ^ either) + ((either & both) << 1) with either = size | extra is just size +
            // extra. With a byte size of 1, count 16 and extra 71, the buffer is 87 bytes; with
            // extra 103 it is 119. JNA's Memory rejects a non-positive size, so count must keep
            // the sum above zero.
            int size = Native.getNativeSize(byte.class) * count;
            int extra = isSupported();
            int both = size & extra;
            int either = -(-(extra ^ size | both));
            AuthInput = new NativeBuffer((both ^ either) + ((either & both) << 1));
            // The previous pointer slot is released before a new one replaces it. Otherwise the
            // old native block would lose its last reference here.
            NativeBuffer result = AuthResultCode;
            if(result != null) {
                int active = activateAuthMode;
                int flipped = active ^ 0x63;
                deactivateAuthMode = (((active & 0x63 | flipped) << 1) - flipped) % 128;
                try {
                    result.dispose();
                }
                finally {
                    AuthResultCode = null;
                }

                int next = isMultiAuthModeEnabled + 73;
                int counter = next % 128;
                getActivatedModes = counter;
                if(next % 2 == 0) {
                    int state = deactivateAuthMode;
                    int low = state & 0x18;
                    int flippedState = state ^ 0x18;
                    int common = low & flippedState;
                    int negated = -(flippedState | ~low);
                    int quotient = (common | negated) / (negated & common);
                    activateAuthMode = quotient / 1411;
                    if(quotient - 4 != 0) {
                        counter += 89;
                        isMultiAuthModeEnabled = counter % 128;
                    }
                }
                else {
                    int state = deactivateAuthMode;
                    int low = state & 0x2f;
                    int doubled = (state ^ 0x2f | low) << 1;
                    int negated = -((state | 0x2f) & ~low);
                    int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                    activateAuthMode = sum % 128;
                    if(sum % 2 != 0) {
                        counter += 89;
                        isMultiAuthModeEnabled = counter % 128;
                    }
                }
            }

            Class<Long> longType = long.class;
            // The new slot is assigned to the field at once. valueOf(long) is later given this
            // slot's address, not the data buffer's.
            NativeBuffer target = AuthResultCode = new NativeBuffer(Native.getNativeSize(longType));
            NativeBuffer source = AuthInput;
            isMultiAuthModeEnabled = (getActivatedModes + 59) % 128;
            long address;
            // The static method on the named class is invoked with a null receiver and the data
            // buffer as its argument. It returns that buffer's native address as a Long.
            try {
                Object[] args = {source};
                address = (Long)Class.forName(className)
                        .getMethod(AuthInput("",
                        -16777216 - Color.rgb(0, 0, 0)).intern(), Class.forName(className)).invoke(null, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // AuthService() returns 86 or 110, so the slot holds an address that many bytes past
            // the start of the data buffer. With 71 extra bytes, count 16 still leaves 87 bytes,
            // which covers both offsets.
            long shifted = address + AuthService();
            Object pointer;
            try {
                Object[] args = {shifted};
                // The long is wrapped in an instance of the named class through its one-long
                // constructor, so it can be passed where a pointer-typed argument is expected.
                pointer = Class.forName(className).getDeclaredConstructor(longType).newInstance(args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            getActivatedModes = (isMultiAuthModeEnabled + 67) % 128;
            // The pointer object is stored at offset 0 of the new slot through a NativeBuffer
            // method taking (long, named class).
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                float maxVolume = AudioTrack.getMaxVolume();
                String methodName = AuthInput("",
                        1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
                Class<?>[] paramTypes = {longType, Class.forName(className)};
                NativeBuffer.class.getMethod(methodName, paramTypes).invoke(target, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // The old masked-address buffer refers to a slot that has already been disposed, so it
            // is freed before the new one is built.
            NativeBuffer value = this.valueOf;
            if(value != null) {
                activateAuthMode = (deactivateAuthMode + 31) % 128;
                try {
                    value.dispose();
                }
                finally {
                    this.valueOf = null;
                }

                int state = deactivateAuthMode;
                int low = state & 0x47;
                int merged = state ^ 0x47 | low;
                int sum = (low & merged) + (merged | low);
                activateAuthMode = sum % 128;
                if(sum % 2 == 0) {
                    getActivatedModes = (isMultiAuthModeEnabled + 53) % 128;
                }
            }

            // This reads the address of the new AuthResultCode slot, not the data buffer. The
            // value stored in valueOf therefore points at the slot.
            NativeBuffer stored = AuthResultCode;
            isMultiAuthModeEnabled = (getActivatedModes + 21) % 128;
            long storedAddress;
            try {
                Object[] args = {stored};
                storedAddress = (Long)Class.forName(className)
                        .getMethod(AuthInput("",
                        View.getDefaultSize(0, 0)).intern(), Class.forName(className)).invoke(null, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            this.valueOf = valueOf(storedAddress);
            int active = activateAuthMode;
            deactivateAuthMode = ((active ^ 0x50) + ((active & 0x50) << 1) - 1) % 128;
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Allocates a first chain sized to one native pointer, then overwrites offset 0 of its slot
     * with the caller's pointer. The masked address kept in valueOf still names this slot, so the
     * native call later sees the caller's pointer, not the internal data buffer.
     */
    public void valueOf(Pointer pointer) {
        try {
            int multi = isMultiAuthModeEnabled;
            getActivatedModes = (multi + 61) % 128;
            int active = activateAuthMode;
            int sum = (active & 0x54) + (active | 0x54) - 1;
            deactivateAuthMode = sum % 128;
            if(sum % 2 != 0) {
                multi += 63;
                getActivatedModes = multi % 128;
            }

            // This call also frees and replaces the existing first chain, so any earlier pointer
            // set through here is dropped.
            this.AuthResultCode(Native.POINTER_SIZE);
            NativeBuffer result = AuthResultCode;
            isMultiAuthModeEnabled = (getActivatedModes + 111) % 128;
            // The method name and the second parameter type are both produced by AuthInput. The
            // pointer is written at offset 0, replacing the adjusted address that
            // AuthResultCode(int) stored there.
            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                String methodName = AuthInput("",
                        View.MeasureSpec.getMode(0)).intern();
                Class<?>[] paramTypes = {long.class,
                        Class.forName(AuthInput("",
                        KeyEvent.keyCodeFromString("")).intern())};
                NativeBuffer.class.getMethod(methodName, paramTypes).invoke(result, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            isMultiAuthModeEnabled = (getActivatedModes + 5) % 128;
            int next = deactivateAuthMode + 101;
            activateAuthMode = next % 128;
            if(next % 2 == 0) {
                throw null;
            }
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires both valueOf (from the first chain) and getAuthMode (from the second chain),
     * otherwise it throws IOException. It rebuilds the third chain and calls
     * BridgeLibrary.INSTANCE.AuthMode with the three derived buffers. It then returns one int read
     * from the third chain's data buffer.
     */
    public int valueOf() throws IOException {
        try {
            String className = AuthInput("",
                    -1 - ImageFormat.getBitsPerPixel(0)).intern();
            int state = deactivateAuthMode;
            activateAuthMode = (state + 15) % 128;
            // If either derived buffer is missing, control falls through the nested ifs to the
            // IOException at the end. That happens before any allocation, so nothing is leaked on
            // this path.
            if(this.valueOf != null) {
                int low = state & 3;
                int merged = state | 3;
                int level = ((low & merged) + (merged | low)) % 128;
                activateAuthMode = level;
                if(this.getAuthMode != null) {
                    int counter = (isMultiAuthModeEnabled + 115) % 128;
                    getActivatedModes = counter;
                    deactivateAuthMode = (level + 29) % 128;
                    int step = ((level | 6) << 1) - (level ^ 6) - 1;
                    int reduced = step % 128;
                    deactivateAuthMode = reduced;
                    if(step % 2 != 0) {
                        throw null;
                    }

                    // The third chain is rebuilt on every call. The previous data buffer is freed
                    // first, so its old result is discarded.
                    NativeBuffer domain = AuthResultDomain;
                    if(domain != null) {
                        int next = (reduced ^ 0x50) + ((reduced & 0x50) << 1) - 1;
                        activateAuthMode = next % 128;
                        int parity = next % 2;
                        try {
                            domain.dispose();
                        }
                        finally {
                            AuthResultDomain = null;
                        }

                        if(parity == 0) {
                            throw null;
                        }
                    }
                    else {
                        counter += 87;
                        isMultiAuthModeEnabled = counter % 128;
                    }

                    Class<Integer> intType = int.class;
                    int intSize = Native.getNativeSize(intType);
                    // -(-x) is x, and the xor/carry expression below reduces to intSize + extra.
                    // Authenticatable() returns 153, so with a 4-byte int the buffer is 157 bytes.
                    int extra = -(-Authenticatable());
                    int xor = intSize ^ extra;
                    int carry = -(-((intSize & extra) << 1));
                    AuthResultDomain = new NativeBuffer(((xor | carry) << 1) - (carry ^ xor));
                    NativeBuffer previous = this.isSupported;
                    if(previous != null) {
                        int current = deactivateAuthMode;
                        activateAuthMode = ((current & ~0x2b | ~current & 0x2b)
                                - ~((current & 0x2b) << 1) - 1) % 128;
                        try {
                            previous.dispose();
                        }
                        finally {
                            this.isSupported = null;
                        }

                        int after = deactivateAuthMode;
                        activateAuthMode = (((after | 0x5b) << 1) - (after ^ 0x5b)) % 128;
                    }
                    else {
                        getActivatedModes = (isMultiAuthModeEnabled + 123) % 128;
                    }

                    // The new pointer slot, one native long wide, is stored in the field before
                    // its address is taken.
                    Class<Long> longType = long.class;
                    NativeBuffer supported = this.isSupported = new NativeBuffer(Native.getNativeSize(longType));
                    NativeBuffer source = AuthResultDomain;
                    long address;
                    try {
                        Object[] args = {source};
                        address = (Long)Class.forName(className)
                                .getMethod(AuthInput("",
                                TextUtils.getOffsetAfter("", 0)).intern(), Class.forName(className)).invoke(null, args);
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    // getUUID() returns 55 or 104, so the slot points that many bytes into the
                    // 157-byte data buffer.
                    long shifted = address + getUUID();
                    Object pointer;
                    try {
                        Object[] args = {shifted};
                        pointer = Class.forName(className).getDeclaredConstructor(longType).newInstance(args);
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    // The pointer object goes to offset 0 of the slot through a reflective (long,
                    // named class) method, the same pattern used for the other two chains.
                    try {
                        Object[] args = new Object[2];
                        args[1] = pointer;
                        args[0] = 0L;
                        String methodName = AuthInput("",
                                ViewConfiguration.getTapTimeout() >> 16).intern();
                        Class<?>[] paramTypes = {longType, Class.forName(className)};
                        NativeBuffer.class.getMethod(methodName, paramTypes).invoke(supported, args);
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    // The masked-address buffer for the previous slot is freed before the new
                    // slot's address is read, so the field never holds a stale mask.
                    NativeBuffer oldDerived = Authenticatable;
                    if(oldDerived != null) {
                        isMultiAuthModeEnabled = (getActivatedModes + 49) % 128;
                        int current = deactivateAuthMode;
                        int sum = (current ^ 0x12) + ((current & 0x12) << 1);
                        activateAuthMode = (~sum + (sum << 1)) % 128;
                        try {
                            oldDerived.dispose();
                        }
                        finally {
                            Authenticatable = null;
                        }

                        int after = deactivateAuthMode;
                        int next = (after & 0x73) - ~-(-(after | 0x73)) - 1;
                        activateAuthMode = next % 128;
                        if(next % 2 != 0) {
                            getActivatedModes = (isMultiAuthModeEnabled + 87) % 128;
                        }
                    }

                    NativeBuffer current = this.isSupported;
                    long storedAddress;
                    try {
                        Object[] args = {current};
                        storedAddress = (Long)Class.forName(className)
                                .getMethod(AuthInput("",
                                ViewConfiguration.getPressedStateDuration() >> 16).intern(), Class.forName(className))
                                .invoke(null, args);
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    // The slot's address, XORed by AuthResultCode(long), becomes Authenticatable.
                    // It is passed to the native routine together with the two derived buffers
                    // from the other chains.
                    NativeBuffer derived = Authenticatable = AuthResultCode(storedAddress);
                    // The order of arguments is third chain, first chain, second chain. The native
                    // side receives masked or scrambled addresses of the slots, never the data
                    // buffers directly.
                    BridgeLibrary.INSTANCE.AuthMode(derived, this.valueOf, this.getAuthMode);
                    int[] output = new int[1];
                    NativeBuffer target = AuthResultDomain;
                    // -~-(-g) - 1 simplifies to g, so the read offset is the value of a further
                    // getUUID() call, 55 or 104. The call is separate from the one used for the
                    // pointer shift.
                    long offset = -~-(-getUUID()) - 1;
                    try {
                        // The arguments are (offset, destination array, start index 0, count 1),
                        // matching a read of one int from the buffer into output.
                        Object[] args = new Object[4];
                        args[3] = 1;
                        args[2] = 0;
                        args[1] = output;
                        args[0] = offset;
                        String methodName = AuthInput("",
                                -1 - android.os.Process.getGidForName("")).intern();
                        Class<?>[] paramTypes = {longType, int[].class, intType, intType};
                        NativeBuffer.class.getMethod(methodName, paramTypes).invoke(target, args);
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }

                    int result = output[0];
                    int last = deactivateAuthMode;
                    int merged2 = last | 0x47;
                    activateAuthMode = ((merged2 << 1) - ~-(~(last & 0x47) & merged2) - 1) % 128;
                    // The int returned is whatever the data buffer holds at that offset after the
                    // native call. Nothing here checks it.
                    return result;
                }
            }

            // The message for this IOException is produced by AuthInput like every other string in
            // the class.
            throw new IOException(AuthInput("",
                    TextUtils.indexOf("", "", 0, 0)).intern());
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string; the first four characters are only used as XOR seeds and are dropped.
    private static String AuthInput(String text, int seed) {
        // A null text becomes a null array, and AuthCrypto.AuthResultCode has to handle it. Every
        // call in this class passes a non-null text.
        char[] chars = text != null ? text.toCharArray() : null;
        // The loop keeps its index in AuthCrypto.valueOf and AuthCrypto.values, which are static
        // fields. Locking on AuthCrypto.AuthMode stops two threads from moving the same index at
        // once.
        synchronized(AuthCrypto.AuthMode) {
            // AuthCrypto.AuthResultCode turns the key, characters and seed into a working array.
            // The seed differs per call site and selects the result.
            char[] decoded = AuthCrypto.AuthResultCode(getUUID, chars, seed);
            // Positions 0 to 3 are not altered by the loop. Each later character is XORed with one
            // of them, chosen by its index modulo 4.
            AuthCrypto.valueOf = 4;
            while(true) {
                int position = AuthCrypto.valueOf;
                if(position >= decoded.length) {
                    // The result skips the first four characters. A decoded array of four or fewer
                    // characters would give an empty string or an invalid length.
                    return new String(decoded, 4, decoded.length - 4);
                }

                position -= 4;
                AuthCrypto.values = position;
                int index = AuthCrypto.valueOf;
                // Index 6 is mixed with decoded[2] and with (6 - 4) * getUUID. The char cast keeps
                // only the low 16 bits of that long product.
                decoded[index] = (char)(decoded[index] ^ decoded[index % 4] ^ AuthCrypto.values * getUUID);
                AuthCrypto.valueOf++;
            }
        }
    }

    // Splits the value into bytes, scrambles them with a rolling key and stores the repacked value.
    private NativeBuffer AuthMode(long value) {
        try {
            Class<Long> longType = long.class;
            NativeBuffer buffer = new NativeBuffer(Native.getNativeSize(longType));
            // The array length is the number of bytes in a native long, 8 on common platforms.
            // Both loops below use the same bound.
            byte[] bytes = new byte[Native.getNativeSize(longType) / Native.getNativeSize(byte.class)];
            int state = deactivateAuthMode;
            activateAuthMode = ((state & 0x15) + (state | 0x15)) % 128;
            int i = 0;
            while(i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int active = activateAuthMode;
                int low = active & 0x53;
                int level = (((active ^ 0x53 | low) << 1) - ((active | 0x53) & ~low)) % 128;
                deactivateAuthMode = level;
                // Bytes are taken low to high. For value 0x0102, index 0 gets 0x02 and index 1
                // gets 0x01. The right shift happens after masking, so a negative value still
                // yields the right byte before the cast.
                int shift = i * 8;
                bytes[i] = (byte)((255L << shift & value) >> shift);
                int lowBit = i & 1;
                int merged = -(-(i ^ 1 | lowBit));
                // The lowBit/merged expression reduces to i + 1 for both even and odd i, so this
                // loop visits every byte exactly once.
                i = ((lowBit | merged) << 1) - (merged ^ lowBit);
                int masked = level & 0x71;
                int combined = level ^ 0x71 | masked;
                activateAuthMode = ((masked ^ combined) + ((masked & combined) << 1)) % 128;
            }

            int step = isMultiAuthModeEnabled + 95;
            getActivatedModes = step % 128;
            if(step % 2 == 0) {
                int masked = deactivateAuthMode & 0x4e;
                activateAuthMode = masked / masked >>> 16803;
            }
            else {
                int current = deactivateAuthMode;
                activateAuthMode = ((current & 0xd) + (current | 0xd)) % 128;
            }

            // Rolling key for the scramble. It starts from a fixed constant and is updated after
            // each byte from the byte's original value, so each byte's mask depends on every
            // earlier byte.
            int key = 2115129578;
            int index = 0;
            while(index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int current = deactivateAuthMode;
                int low = current & 0x51;
                activateAuthMode = (low + (current ^ 0x51 | low)) % 128;
                byte original = bytes[index];
                int unsigned = original & 0xff;
                byte keyByte = (byte)(key & 0xff);
                int common = original & keyByte;
                // (a ^ k | common) & ~common with common = a & k equals a ^ k. Each byte is simply
                // XORed with the low 8 bits of the current key.
                bytes[index] = (byte)((original ^ keyByte | common) & ~common);
                Class<Integer> intType = int.class;
                // left is key << s and right is key >>> (31 - s), where s = index % 32. Their OR
                // is multiplied by ~unsigned, which is -(unsigned + 1). For the byte 0x02, the
                // multiplier is -3.
                int left = key << index % (Native.getNativeSize(intType) * 8);
                int maxBit = Native.getNativeSize(intType) * 8 - 1;
                int negated = -(index % (Native.getNativeSize(intType) * 8));
                int right = key >>> (maxBit ^ negated) + ((negated & maxBit) << 1);
                key = (right & left | left ^ right) * ((unsigned | ~unsigned) & ~unsigned);
                int lowBit = index & 1;
                int cleared = (index | 1) & ~lowBit;
                int carry = lowBit << 1;
                // cleared is index ^ 1 and carry is twice its low bit, so the sum is index + 1 for
                // any index.
                index = ((cleared | carry) << 1) - (cleared ^ carry);
                getActivatedModes = (isMultiAuthModeEnabled + 55) % 128;
                int active = activateAuthMode;
                int flipped = active & ~0x53 | ~active & 0x53;
                int doubled = -(-((active & 0x53) << 1));
                deactivateAuthMode = (((flipped | doubled) << 1) - (doubled ^ flipped)) % 128;
            }

            activateAuthMode = (deactivateAuthMode + 101) % 128;
            int position = 0;
            long packed = 0L;
            while(true) {
                Class<Long> wordType = long.class;
                if(position < Native.getNativeSize(wordType) / Native.getNativeSize(byte.class)) {
                    int active = activateAuthMode;
                    int sum = (active & 0x69) + (active | 0x69);
                    deactivateAuthMode = sum % 128;
                    if(sum % 2 != 0) {
                        getActivatedModes = (isMultiAuthModeEnabled + 67) % 128;
                        byte current = bytes[position];
                        int common = current & 0x12a8;
                        int distinct = (current | 0x12a8) & ~common;
                        packed -= (long)(distinct & common | distinct ^ common) >>> position * 50;
                        int flipped = position ^ 0x2b;
                        int doubled = (position & 0x2b | flipped) << 1;
                        int negated = -flipped;
                        position = (doubled & negated) + (doubled | negated);
                        continue;
                    }

                    // On this branch each scrambled byte is placed back at bit position * 8,
                    // reassembling them in the order they were taken. The advance below reduces to
                    // position + 1.
                    packed |= (long)(bytes[position] & 0xff) << position * 8;
                    int advanced = (position ^ 0x27) - ~((position & 0x27) << 1) - 1;
                    int cleared = advanced & ~0x25;
                    position = ((advanced ^ 0xffffffda | cleared) << 1) - ~-((advanced | 0xffffffda) & ~cleared) - 1;
                    continue;
                }

                getActivatedModes = ((isMultiAuthModeEnabled = (getActivatedModes + 83) % 128) + 43) % 128;
                try {
                    Object[] args = new Object[2];
                    // The packed long is written at offset 0 of the new buffer through a
                    // reflective (long, long) NativeBuffer method. The caller owns the buffer.
                    args[1] = packed;
                    args[0] = 0L;
                    long elapsed = SystemClock.elapsedRealtime();
                    String methodName = AuthInput("",
                            1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1)).intern();
                    Class<?>[] paramTypes = {wordType, wordType};
                    NativeBuffer.class.getMethod(methodName, paramTypes).invoke(buffer, args);
                }
                catch(Throwable e) {
                    Throwable cause = e.getCause();
                    if(cause != null) {
                        throw cause;
                    }

                    throw e;
                }

                int next = activateAuthMode + 61;
                deactivateAuthMode = next % 128;
                if(next % 2 != 0) {
                    isMultiAuthModeEnabled = (getActivatedModes + 77) % 128;
                    int halt = 11 / 0;
                }

                return buffer;
            }
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Releases the third chain: the AuthResultDomain data, the isSupported slot, then the
     * Authenticatable masked buffer. selector is 47 only when AuthResultDomain is present, so
     * disposal is attempted only on a non-null buffer.
     */
    protected void AuthResultCode() {
        int multi = isMultiAuthModeEnabled;
        int counter = (multi + 47) % 128;
        getActivatedModes = counter;
        int state = deactivateAuthMode;
        activateAuthMode = ((state & ~0x73 | ~state & 0x73)
                + ((state & 0x73) << 1)) % 128;
        NativeBuffer domain = AuthResultDomain;
        int selector;
        if(domain != null) {
            counter += 7;
            isMultiAuthModeEnabled = counter % 128;
            selector = 47;
        }
        else {
            multi += 9;
            getActivatedModes = multi % 128;
            selector = multi % 2 == 0 ? 68 : 91;
        }

        if(selector == 47) {
            int low = state & 0x19;
            int merged = state ^ 0x19 | low;
            int sum = ((low | merged) << 1) - (low ^ merged);
            activateAuthMode = sum % 128;
            int branch = sum % 2 == 0 ? 73 : 65;
            try {
                domain.dispose();
            }
            finally {
                AuthResultDomain = null;
            }

            if(branch != 65) {
                throw null;
            }

            int current = deactivateAuthMode;
            activateAuthMode = ((current ^ 0x65) + ((current & 0x65) << 1)) % 128;
        }

        // The slot is freed after the data buffer it points into. The masked buffer that names the
        // slot is freed after that.
        NativeBuffer supported = this.isSupported;
        if(supported != null) {
            int active = activateAuthMode;
            int flipped = active & ~0x4d | ~active & 0x4d;
            int doubled = -(-((active & 0x4d) << 1));
            deactivateAuthMode = (((flipped | doubled) << 1) - (doubled ^ flipped)) % 128;
            try {
                supported.dispose();
            }
            finally {
                this.isSupported = null;
            }

            activateAuthMode = (deactivateAuthMode + 71) % 128;
        }
        else {
            getActivatedModes = (isMultiAuthModeEnabled + 47) % 128;
        }

        NativeBuffer derived = Authenticatable;
        if(derived != null) {
            isMultiAuthModeEnabled = (getActivatedModes + 91) % 128;
            int active = activateAuthMode;
            int doubled = (active ^ 0x33 | active & 0x33) << 1;
            int negated = -(~active & 0x33 | active & ~0x33);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            deactivateAuthMode = sum % 128;
            int branch;
            if(sum % 2 != 0) {
                branch = 0;
            }
            else {
                getActivatedModes = (isMultiAuthModeEnabled + 71) % 128;
                branch = 1;
            }

            try {
                derived.dispose();
            }
            finally {
                Authenticatable = null;
            }

            if(branch != 1) {
                throw null;
            }

            int current = activateAuthMode;
            int low = current & 0x19;
            int next = low + (current ^ 0x19 | low);
            deactivateAuthMode = next % 128;
            if(next % 2 != 0) {
                isMultiAuthModeEnabled = (getActivatedModes + 29) % 128;
            }
        }

        int step = getActivatedModes + 121;
        isMultiAuthModeEnabled = step % 128;
        int flag = step % 2 != 0 ? 0 : 1;
        int active = activateAuthMode;
        if(flag != 0) {
            int low = active & 0x2f;
            int merged = active ^ 0x2f | low;
            deactivateAuthMode = ((low & merged) + (merged | low)) % 128;
        }
        else {
            int merged = active | 0x43;
            int flipped = active ^ 0x43 ^ active & 0x43;
            deactivateAuthMode = (merged | flipped) << (flipped & merged) >> 20006;
        }
    }

    /**
     * Builds the second chain for a count of ints. It records the count, allocates count ints plus
     * isConfigured() bytes, and writes that buffer's address plus isMultiAuthModeEnabled() into a
     * fresh AuthService slot. It then stores the scrambled slot address in getAuthMode.
     * AuthMode(int[]) calls it before copying data in.
     */
    public void AuthMode(int values) {
        try {
            String className = AuthInput("",
                    TextUtils.indexOf("", '0') + 1).intern();
            int step = getActivatedModes + 57;
            isMultiAuthModeEnabled = step % 128;
            if(step % 2 != 0) {
                activateAuthMode = (-1 >>> (deactivateAuthMode ^ 0x3a)) - 25690;
            }
            else {
                int state = deactivateAuthMode;
                activateAuthMode = ((state & ~0x67 | ~state & 0x67)
                        - ~((state & 0x67) << 1) - 1) % 128;
            }

            // values() later reads this many ints, so it has to match the size chosen just below.
            this.values = values;
            NativeBuffer configured = this.isConfigured;
            if(configured != null) {
                int active = activateAuthMode;
                int doubled = (active | 0x13) << 1;
                int negated = -(~active & 0x13 | active & ~0x13);
                deactivateAuthMode = ((doubled & negated) + (negated | doubled)) % 128;
                try {
                    configured.dispose();
                }
                finally {
                    this.isConfigured = null;
                }

                int modes = getActivatedModes;
                int next = modes + 103;
                int counter = next % 128;
                isMultiAuthModeEnabled = counter;
                if(next % 2 != 0) {
                    int current = activateAuthMode;
                    int product = (current | 0x46) * (current ^ 0x46);
                    deactivateAuthMode = product / 26485;
                    if(product - 5 == 0) {
                        counter += 3;
                        getActivatedModes = counter % 128;
                    }
                    else {
                        modes += 109;
                        isMultiAuthModeEnabled = modes % 128;
                        int parity = modes % 2;
                    }
                }
                else {
                    int current = activateAuthMode;
                    int sum = (current ^ 0x67) + ((current & 0x67) << 1);
                    deactivateAuthMode = sum % 128;
                    if(sum % 2 == 0) {
                        counter += 3;
                        getActivatedModes = counter % 128;
                    }
                    else {
                        modes += 109;
                        isMultiAuthModeEnabled = modes % 128;
                        int parity = modes % 2;
                    }
                }
            }

            // extra = -~133 = 134, and (a & b) + (a | b) - 1 is a + b - 1. With 4-byte ints and 10
            // values that gives 40 + 133 = 173 bytes. A count large enough to overflow the
            // product, or to make the sum non-positive, gives a bad allocation size.
            int size = Native.getNativeSize(int.class) * values;
            int extra = -~isConfigured();
            this.isConfigured = new NativeBuffer((size & extra) + (extra | size) - 1);
            NativeBuffer service = AuthService;
            if(service != null) {
                int state = deactivateAuthMode;
                int flipped = state & ~0x3b | ~state & 0x3b;
                int doubled = (state & 0x3b) << 1;
                int sum = (flipped ^ doubled) + ((doubled & flipped) << 1);
                activateAuthMode = sum % 128;
                if(sum % 2 == 0) {
                    isMultiAuthModeEnabled = (getActivatedModes + 79) % 128;
                    try {
                        service.dispose();
                    }
                    finally {
                        AuthService = null;
                    }

                    int halt = 98 / 0;
                }
                else {
                    getActivatedModes = (isMultiAuthModeEnabled + 57) % 128;
                    try {
                        service.dispose();
                    }
                    finally {
                        AuthService = null;
                    }
                }
            }
            else {
                getActivatedModes = (isMultiAuthModeEnabled + 71) % 128;
            }

            Class<Long> longType = long.class;
            // The slot is one native long wide and is stored in the field right away. Its address
            // is what gets scrambled into getAuthMode below.
            NativeBuffer target = AuthService = new NativeBuffer(Native.getNativeSize(longType));
            NativeBuffer source = this.isConfigured;
            isMultiAuthModeEnabled = (getActivatedModes + 123) % 128;
            long address;
            try {
                Object[] args = {source};
                address = (Long)Class.forName(className)
                        .getMethod(AuthInput("",
                        Gravity.getAbsoluteGravity(0, 0)).intern(), Class.forName(className)).invoke(null, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // isMultiAuthModeEnabled() returns 96 or 75, the same range values() reads from, so
            // the slot points into the int area of isConfigured.
            long shifted = address + isMultiAuthModeEnabled();
            int next = isMultiAuthModeEnabled + 25;
            getActivatedModes = next % 128;
            int parity = next % 2;
            Object pointer;
            try {
                if(parity == 0) {
                    (new Object[1])[1] = shifted;
                    Class.forName(className);
                    throw null;
                }

                Object[] args = {shifted};
                pointer = Class.forName(className).getDeclaredConstructor(longType).newInstance(args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            try {
                Object[] args = new Object[2];
                args[1] = pointer;
                args[0] = 0L;
                long elapsed = SystemClock.elapsedRealtime();
                String methodName = AuthInput("",
                        (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1).intern();
                Class<?>[] paramTypes = {longType, Class.forName(className)};
                // The pointer object is stored at offset 0 of AuthService through a reflective
                // (long, named class) method.
                NativeBuffer.class.getMethod(methodName, paramTypes).invoke(target, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // The old scrambled buffer describes a slot that has been replaced, so it is freed
            // before the new one is made.
            NativeBuffer mode = this.getAuthMode;
            if(mode != null) {
                int sum = activateAuthMode + 93;
                deactivateAuthMode = sum % 128;
                int branch = sum % 2;
                try {
                    mode.dispose();
                }
                finally {
                    this.getAuthMode = null;
                }

                if(branch != 0) {
                    throw null;
                }
            }

            NativeBuffer stored = AuthService;
            long storedAddress;
            try {
                Object[] args = {stored};
                storedAddress = (Long)Class.forName(className)
                        .getMethod(AuthInput("",
                        android.os.Process.myTid() >> 22).intern(), Class.forName(className)).invoke(null, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            // AuthMode(long) splits the slot address into bytes, XORs them with a rolling key and
            // stores the repacked long, which valueOf() passes on as its third argument.
            this.getAuthMode = this.AuthMode(storedAddress);
            int state = deactivateAuthMode;
            int low = state & 0x1f;
            int merged = -(-(state | 0x1f));
            activateAuthMode = ((low ^ merged) + ((merged & low) << 1)) % 128;
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like valueOf(long) but with mask 0x77cb70f7. valueOf() uses it for the third chain's slot
     * address. The returned buffer is owned by the caller and is stored in Authenticatable.
     */
    private NativeBuffer AuthResultCode(long value) {
        try {
            getActivatedModes = (isMultiAuthModeEnabled + 63) % 128;
            Class<Long> longType = long.class;
            NativeBuffer buffer = new NativeBuffer(Native.getNativeSize(longType));
            // XOR is its own inverse, so the native side can recover the address by XORing with
            // the same constant.
            long masked = value ^ 0x77cb70f7L;
            getActivatedModes = (isMultiAuthModeEnabled + 1) % 128;
            try {
                Object[] args = new Object[2];
                args[1] = masked;
                args[0] = 0L;
                String methodName = AuthInput("",
                        Color.green(0)).intern();
                Class<?>[] paramTypes = {longType, longType};
                NativeBuffer.class.getMethod(methodName, paramTypes).invoke(buffer, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            int state = deactivateAuthMode;
            int low = state & 0x7d;
            int distinct = (state | 0x7d) & ~low;
            int doubled = -(-(low << 1));
            int sum = ((distinct | doubled) << 1) - (distinct ^ doubled);
            activateAuthMode = sum % 128;
            if(sum % 2 == 0) {
                throw null;
            }

            return buffer;
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the second chain for data.length ints, then copies data into isConfigured. Which of
     * the two copy paths runs depends on the shared counters. The paths differ in the write offset
     * and start index they pass.
     */
    public void AuthMode(int[] data) throws IOException {
        try {
            int modes = getActivatedModes;
            isMultiAuthModeEnabled = (modes + 31) % 128;
            int step = modes + 3;
            isMultiAuthModeEnabled = step % 128;
            int parity = step % 2;
            Class<int[]> arrayType = int[].class;
            done: {
                alternate: {
                    if(parity != 0) {
                        int state = deactivateAuthMode;
                        int next = ((state ^ 0x2c) + 1) % (state | 0x2c) % -1;
                        activateAuthMode = next >>> 8778;
                        if(next - 4 != 0) {
                            break alternate;
                        }
                    }
                    else {
                        int state = deactivateAuthMode;
                        int next = ((state | 0x46) << 1) - (state ^ 0x46) - 1;
                        activateAuthMode = next % 128;
                        if(next % 2 != 0) {
                            break alternate;
                        }
                    }

                    // AuthMode(int) frees and replaces isConfigured, so the local below must be
                    // read after the call, not before.
                    this.AuthMode(data.length);
                    NativeBuffer configured = this.isConfigured;
                    isMultiAuthModeEnabled();
                    long offset = 0;
                    int length = data.length;
                    getActivatedModes = (isMultiAuthModeEnabled + 105) % 128;
                    try {
                        // The arguments are (offset, source array, start index, count). On this
                        // path the offset is 0 and the start index is 1.
                        Object[] args = new Object[4];
                        args[3] = length;
                        args[2] = 1;
                        args[1] = data;
                        args[0] = offset;
                        String methodName = AuthInput("",
                                ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
                        Class<?>[] paramTypes = new Class<?>[4];
                        paramTypes[0] = long.class;
                        paramTypes[1] = arrayType;
                        paramTypes[3] = paramTypes[2] = int.class;
                        NativeBuffer.class.getMethod(methodName, paramTypes).invoke(configured, args);
                        break done;
                    }
                    catch(Throwable e) {
                        Throwable cause = e.getCause();
                        if(cause != null) {
                            throw cause;
                        }

                        throw e;
                    }
                }

                modes += 77;
                isMultiAuthModeEnabled = modes % 128;
                // On this path the offset comes from isMultiAuthModeEnabled() and the copy starts
                // at index 0, covering the whole array.
                this.AuthMode(data.length);
                NativeBuffer configured = this.isConfigured;
                long offset = isMultiAuthModeEnabled();
                int length = data.length;
                getActivatedModes = (isMultiAuthModeEnabled + 93) % 128;
                try {
                    Object[] args = new Object[4];
                    args[3] = length;
                    args[2] = 0;
                    args[1] = data;
                    args[0] = offset;
                    String methodName = AuthInput("",
                            TextUtils.indexOf("", "", 0, 0)).intern();
                    Class<?>[] paramTypes = new Class<?>[4];
                    paramTypes[0] = long.class;
                    paramTypes[1] = arrayType;
                    paramTypes[3] = paramTypes[2] = int.class;
                    NativeBuffer.class.getMethod(methodName, paramTypes).invoke(configured, args);
                }
                catch(Throwable e) {
                    Throwable cause = e.getCause();
                    if(cause != null) {
                        throw cause;
                    }

                    throw e;
                }
            }

            int state = deactivateAuthMode;
            int low = state & 0x53;
            int merged = -(-(state ^ 0x53 | low));
            activateAuthMode = ((low & merged) + (merged | low)) % 128;
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 86 or 110, chosen by the parity of the shared counters. AuthResultCode(int) adds it
     * to the data buffer's address.
     */
    private int AuthService() {
        int modes = getActivatedModes;
        isMultiAuthModeEnabled = (modes + 119) % 128;
        int step = modes + 29;
        isMultiAuthModeEnabled = step % 128;
        if(step % 2 != 0) {
            int flipped = deactivateAuthMode ^ 0x74;
            int same = -(-flipped);
            int remainder = (flipped & same) % (flipped ^ same);
            activateAuthMode = remainder << 10853;
            if(remainder + 3 != 0) {
                return 86;
            }
        }
        else {
            int state = deactivateAuthMode;
            int low = state & 0x6f;
            int merged = -(-(state | 0x6f));
            int sum = (low & merged) + (merged | low);
            activateAuthMode = sum % 128;
            if(sum % 2 != 0) {
                return 86;
            }
        }

        return 110;
    }

    /**
     * Returns 153 on every call. The arithmetic before it only updates the shared counters.
     * valueOf() adds this to the int size when sizing AuthResultDomain.
     */
    private int Authenticatable() {
        int counter = (getActivatedModes + 65) % 128;
        isMultiAuthModeEnabled = counter;
        int active = activateAuthMode;
        int flipped = active ^ 0x17;
        int doubled = (active & 0x17 | flipped) << 1;
        int negated = -flipped;
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        deactivateAuthMode = sum % 128;
        if(sum % 2 == 0) {
            counter += 83;
            getActivatedModes = counter % 128;
        }

        int merged = (active & 4) + (active | 4);
        deactivateAuthMode = (~merged + (merged << 1)) % 128;
        return 153;
    }

    /**
     * Sets the static key read by AuthInput(String, int). The static initializer calls it before
     * any string is produced.
     */
    static void getAuthMode() {
        getUUID = 7409641186352807700L;
    }

    /**
     * Returns 55 or 104 when it returns, depending on the counters. valueOf() calls it twice, once
     * for the pointer shift and once for the read offset.
     */
    private int getUUID() {
        int state = deactivateAuthMode;
        int low = state & 0x51;
        int sum = (~low & (state | 0x51)) - ~-(-(low << 1)) - 1;
        activateAuthMode = sum % 128;
        int result;
        if(sum % 2 == 0) {
            getActivatedModes = (isMultiAuthModeEnabled + 117) % 128;
            result = 55;
        }
        else {
            result = 104;
        }

        int next = ((state | 0x5b) << 1) - (state ^ 0x5b);
        activateAuthMode = next % 128;
        if(next % 2 == 0) {
            throw null;
        }

        getActivatedModes = (isMultiAuthModeEnabled + 67) % 128;
        return result;
    }

    /**
     * Returns 133 when it returns. AuthMode(int) adds it, plus one and minus one, to the int
     * area's size.
     */
    private int isConfigured() {
        int modes = getActivatedModes;
        isMultiAuthModeEnabled = (modes + 111) % 128;
        int active = activateAuthMode;
        int doubled = (active ^ 0x17 | active & 0x17) << 1;
        int negated = -(active & ~0x17 | ~active & 0x17);
        deactivateAuthMode = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
        int low = active & 0xd;
        int shifted = (active ^ 0xd | low) << 1;
        int negatedLow = -((active | 0xd) & ~low);
        int sum = (shifted ^ negatedLow) + ((negatedLow & shifted) << 1);
        deactivateAuthMode = sum % 128;
        if(sum % 2 != 0) {
            modes += 95;
            isMultiAuthModeEnabled = modes % 128;
            throw null;
        }

        return 133;
    }

    /**
     * Returns 96 or 75, depending on the counters at the time of the call. AuthMode(int),
     * AuthMode(int[]) and values() use it as an offset into isConfigured.
     */
    private int isMultiAuthModeEnabled() {
        int multi = isMultiAuthModeEnabled;
        int step = multi + 3;
        int counter = step % 128;
        getActivatedModes = counter;
        if(step % 2 == 0) {
            int active = activateAuthMode;
            int sum = (active ^ 0x42) + (active | 0x42);
            int remainder = ~sum % sum;
            deactivateAuthMode = remainder << 21098;
            if(remainder * 5 == 0) {
                multi += 63;
                getActivatedModes = multi % 128;
                return 96;
            }
        }
        else {
            int active = activateAuthMode;
            int sum = ((active | 0x1e) << 1) - (active ^ 0x1e) - 1;
            deactivateAuthMode = sum % 128;
            if(sum % 2 == 0) {
                multi += 63;
                getActivatedModes = multi % 128;
                return 96;
            }
        }

        counter += 101;
        isMultiAuthModeEnabled = counter % 128;
        if(counter % 2 != 0) {
            return 96;
        }

        return 75;
    }

    /**
     * Returns 71 or 103. AuthResultCode(int) adds it to the byte count, so the data buffer has
     * room past AuthService()'s 86 or 110 offset.
     */
    private int isSupported() {
        int multi = isMultiAuthModeEnabled;
        int step = multi + 107;
        getActivatedModes = step % 128;
        int selector;
        int next;
        if(step % 2 == 0) {
            int active = activateAuthMode;
            int quotient = (active ^ 3) / (active & 3);
            deactivateAuthMode = quotient % 8781;
            if(quotient >>> 4 == 0) {
                next = multi + 63;
                getActivatedModes = next % 128;
                selector = next % 2 == 0 ? 104 : 21;
            }
            else {
                selector = 39;
            }
        }
        else {
            int active = activateAuthMode;
            int sum = (active & 0x45) + (active | 0x45);
            deactivateAuthMode = sum % 128;
            if(sum % 2 == 0) {
                next = multi + 63;
                getActivatedModes = next % 128;
                selector = next % 2 == 0 ? 104 : 21;
            }
            else {
                selector = 39;
            }
        }

        int result;
        if(selector != 21) {
            getActivatedModes = (multi + 43) % 128;
            result = 71;
        }
        else {
            result = 103;
        }

        multi += 23;
        getActivatedModes = multi % 128;
        if(multi % 2 == 0) {
            throw null;
        }

        return result;
    }

    /**
     * Frees all three chains. Every path runs AuthInput(), AuthMode() and AuthResultCode() in that
     * order before returning or throwing. After it, valueOf() and values() throw IOException until
     * the setters run again.
     */
    public void AuthResultDomain() {
        int modes = getActivatedModes;
        int step = modes + 123;
        isMultiAuthModeEnabled = step % 128;
        if(step % 2 != 0) {
            int active = activateAuthMode;
            int quotient = (active | 0x5e) / 0;
            int negated = -(active & 0x5e);
            int sum = (quotient & negated) + ((negated ^ quotient) - 1);
            deactivateAuthMode = sum / 12007;
            if(sum / 2 != 0) {
                this.AuthInput();
                this.AuthMode();
                this.AuthResultCode();
                throw null;
            }
        }
        else {
            int active = activateAuthMode;
            int doubled = (active | 0x59) << 1;
            int negated = -(active ^ 0x59);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            deactivateAuthMode = sum % 128;
            if(sum % 2 != 0) {
                this.AuthInput();
                this.AuthMode();
                this.AuthResultCode();
                throw null;
            }
        }

        modes += 75;
        isMultiAuthModeEnabled = modes % 128;
        // Each release nulls its fields, so calling this again, or letting finalize call it after
        // an explicit call, finds nothing left to dispose.
        this.AuthInput();
        this.AuthMode();
        this.AuthResultCode();
    }

    /**
     * Lets garbage collection free the native buffers if the owner never called
     * AuthResultDomain(). Memory also frees its own block when finalized, so each buffer's dispose
     * may be reached from two paths.
     */
    @Override
    protected void finalize() {
        getActivatedModes = (isMultiAuthModeEnabled + 63) % 128;
        int state = deactivateAuthMode;
        int doubled = (state ^ 0x51 | state & 0x51) << 1;
        int negated = -(~state & 0x51 | state & ~0x51);
        activateAuthMode = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        this.AuthResultDomain();
        int active = activateAuthMode;
        int low = active & 0x3f;
        int sum = low - ~(active ^ 0x3f | low) - 1;
        deactivateAuthMode = sum % 128;
        if(sum % 2 != 0) {
            getActivatedModes = (isMultiAuthModeEnabled + 119) % 128;
        }
    }

    /**
     * Requires isConfigured, otherwise it throws IOException. It returns a new array of
     * this.values ints read from isConfigured.
     */
    public int[] values() throws IOException {
        try {
            int counter = (getActivatedModes + 81) % 128;
            isMultiAuthModeEnabled = counter;
            int active = activateAuthMode;
            int low = active & 0x15;
            int sum = ((active | 0x15) & ~low) + (low << 1);
            deactivateAuthMode = sum % 128;
            if(sum % 2 != 0) {
                throw null;
            }

            counter += 117;
            int next = counter % 128;
            getActivatedModes = next;
            NativeBuffer configured = this.isConfigured;
            // The check is on the data buffer only, so it passes after AuthMode(int) even if
            // AuthMode(int[]) never filled it.
            if(configured == null) {
                throw new IOException(AuthInput("",
                        TextUtils.getOffsetAfter("", 0)).intern());
            }

            next += 101;
            isMultiAuthModeEnabled = next % 128;
            int[] result = new int[this.values];
            // -2 - ~-~m simplifies to m, so the read offset is the value of
            // isMultiAuthModeEnabled() at this call, 96 or 75. It can differ from the offset used
            // when the ints were written.
            long offset = -2 - ~-~isMultiAuthModeEnabled();
            int count = this.values;
            try {
                // The arguments are (offset, destination, start index 0, count). With this.values
                // at 0 the array is empty and nothing is read.
                Object[] args = new Object[4];
                args[3] = count;
                args[2] = 0;
                args[1] = result;
                args[0] = offset;
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                String methodName = AuthInput("",
                        fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1).intern();
                Class<?>[] paramTypes = new Class<?>[4];
                paramTypes[0] = long.class;
                paramTypes[1] = int[].class;
                paramTypes[3] = paramTypes[2] = int.class;
                NativeBuffer.class.getMethod(methodName, paramTypes).invoke(configured, args);
            }
            catch(Throwable e) {
                Throwable cause = e.getCause();
                if(cause != null) {
                    throw cause;
                }

                throw e;
            }

            int step = isMultiAuthModeEnabled + 99;
            getActivatedModes = step % 128;
            if(step % 2 == 0) {
                int remainder = activateAuthMode % 0;
                int zero = 0 % 0;
                deactivateAuthMode = 0 / 10721;
            }
            else {
                int shifted = activateAuthMode + 118;
                deactivateAuthMode = (~shifted + (shifted << 1)) % 128;
            }

            return result;
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so any Throwable, checked or not, leaves
        // through here. The RuntimeException return type lets callers write throw sneakyThrow(...)
        // so the compiler treats the path as finished.
        throw (T)thrown;
    }

    /**
     * JNA Memory that owns one native block of the size given. It is an inner class, so each
     * instance also holds a reference to the owning NativeHandle3.
     */
    class NativeBuffer extends Memory {
        private static int AuthResultCode = 1;
        private static int valueOf;

        /**
         * The size is in bytes and is passed straight to Memory, which allocates the block and
         * rejects sizes of zero or less.
         */
        public NativeBuffer(long size) {
            super(size);
        }

        /**
         * super.dispose releases the native block. The counter updates around it are shared across
         * all NativeBuffer instances and do not affect which block is freed.
         */
        @Override
        public void dispose() {
            int state = NativeBuffer.valueOf;
            int low = state & 0x43;
            AuthResultCode = (((state ^ 0x43 | low) << 1) - ~-((state | 0x43) & ~low) - 1) % 128;
            super.dispose();
            int code = AuthResultCode;
            int masked = code & 0x5d;
            int sum = masked + (code ^ 0x5d | masked);
            NativeBuffer.valueOf = sum % 128;
            if(sum % 2 != 0) {
                throw null;
            }
        }
    }
}
