/*
 * Manages a set of JNA native memory blocks for one instance, fills them through methods found by
 * reflection, and passes two of them to a BridgeLibrary native call whose output is read back as
 * an int. allocate(i) builds an input block of i + 125 bytes, stores a value derived from it in a
 * result block, and turns a value read back from that result into the key block; setPointer runs
 * allocate and then stores a pointer in the result block. read() needs the key block, rebuilds the
 * values, auth and packed blocks, makes the native call and returns one int from the values block.
 * release(), also run from finalize, frees blocks through releaseBlocks and releaseValues. Class
 * and method names used in reflection come from decode, and static counters shared by all
 * instances steer branches throughout.
 */
package util.memory.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import util.codec.CryptoState;

public class NativeBridge {
    /**
     * mA, mB, mC and mD are static, so all instances share them; most methods read one and rewrite
     * others, usually reduced modulo 128, and the parity of those values chooses between branches,
     * so the path a call takes depends on earlier calls in any instance.
     */
    private static int mC = 1;
    /**
     * XOR key for decode, assigned by initKey when the class initializes; decode mixes it into
     * each character it produces.
     */
    private static long decodeKey;
    private static int mA = 0;
    private static int mB = 1;
    private static int mD;
    /**
     * Blocks owned by this instance: inputBlock is allocate's buffer, and resultBlock and keyBlock
     * each hold one native long; code that replaces one of these fields disposes the old block and
     * nulls the field first.
     */
    private NativeBridge.NativeBlock inputBlock = null;
    private NativeBridge.NativeBlock resultBlock = null;
    private NativeBridge.NativeBlock keyBlock = null;
    /**
     * valuesBlock, authBlock and supportedBlock are rebuilt by read(): values is the native int
     * size plus 101 bytes, auth is one native long, and supported is the output of
     * createPackedBlock.
     */
    private NativeBlock valuesBlock = null;
    private NativeBlock authBlock = null;
    private NativeBlock supportedBlock = null;
    private int mode = 0;

    static {
        // Static field initializers run first in textual order, so mC is already 1 here and mD
        // becomes (1 + 81) % 128 = 82; initKey runs before any method can call decode.
        initKey();
        mA = 0;
        mB = 1;
        mD = (mC + 81) % 128;
    }

    /**
     * The only assignment to decodeKey in this class; the static initializer calls it once.
     */
    static void initKey() {
        decodeKey = 131678163022597866L;
    }

    /**
     * Runs allocate for Native.POINTER_SIZE bytes, which rebuilds the input, result and key
     * blocks, then invokes a method looked up by decoded name on the new result block with offset
     * 0L and the given pointer. allocate has already derived keyBlock from the result block before
     * this store, so the pointer does not feed into the key. Both branches do the same work and
     * differ only in the platform values mixed into the decode seeds.
     */
    public void setPointer(Pointer pointer) {
        try {
            // The bit expression reduces to next = mA + 0x55; for example mA = 0 gives 85, which
            // is odd, so the second branch runs.
            int seed = mA;
            int both = seed & 0x55;
            int next = ((seed | 0x55) & ~both) - ~-(-(both << 1)) - 1;
            mB = next % 128;
            if (next % 2 == 0) {
                mD = (mC + 37) % 128;
                allocate(Native.POINTER_SIZE);
                NativeBlock block = resultBlock;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    String name = decode("",
                            (android.os.Process.myTid() >> 22) + 53849).intern();
                    Class[] types = {long.class,
                            Class.forName(decode("",
                            35251 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())};
                    NativeBlock.class.getMethod(name, types).invoke(block, args);
                } catch (Throwable e) {
                    // Reflective calls wrap the target's exception in InvocationTargetException;
                    // rethrowing getCause() surfaces the original exception, and anything without
                    // a cause is rethrown as is. The same pattern follows every reflective call
                    // below.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                allocate(Native.POINTER_SIZE);
                NativeBlock block = resultBlock;
                try {
                    Object[] args = new Object[2];
                    args[1] = pointer;
                    args[0] = 0L;
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    String name = decode("",
                            53850 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)).intern();
                    Class[] types = {long.class,
                            Class.forName(decode("",
                            MotionEvent.axisFromString("") + 35252).intern())};
                    NativeBlock.class.getMethod(name, types).invoke(block, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            mA = (mB + 53) % 128;
            int round = mD + 39;
            mC = round % 128;
            if (round % 2 == 0) {
                throw null;
            }
        } catch (Throwable t) {
            // sneakyThrow lets checked exceptions from the reflective steps leave a method that
            // declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Disposes inputBlock, resultBlock and keyBlock in that order, skipping any that is null. Each
     * dispose sits in try/finally so the field is nulled even if dispose throws, which keeps a
     * later release from disposing the same block again.
     */
    protected void releaseBlocks() {
        int seed = mA;
        int diff = seed ^ 0x41;
        int doubled = (seed & 0x41 | diff) << 1;
        int negated = -diff;
        // The expression is (mA + 0x41) % 128, the add-then-reduce shape most counter updates in
        // this class take.
        int next = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
        mB = next;
        NativeBlock input = inputBlock;
        if (input != null) {
            mD = (mC + 119) % 128;
            int low = next & 0xd;
            // low + (next ^ 0xd | low) equals next + 13.
            int step = low + (next ^ 0xd | low);
            mA = step % 128;
            int parity = step % 2;
            released: {
                try {
                    if (parity == 0) {
                        input.dispose();
                        break released;
                    }
                    input.dispose();
                } finally {
                    inputBlock = null;
                }
                throw null;
            }
        }
        NativeBlock result = resultBlock;
        if (result != null) {
            int state = mB;
            // step is mB + 0x61, so its parity picks the branch.
            int step = (state ^ 0x61) + ((state & 0x61) << 1);
            mA = step % 128;
            if (step % 2 == 0) {
                mD = ((mC = (mD + 103) % 128) + 33) % 128;
                try {
                    result.dispose();
                } finally {
                    resultBlock = null;
                }
            } else {
                mD = (mC + 119) % 128;
                try {
                    result.dispose();
                } finally {
                    resultBlock = null;
                }
                int trap = 34 / 0;
            }
            int after = mB;
            mA = (((after | 0xb) << 1) - (after ^ 0xb)) % 128;
        }
        NativeBlock key = this.keyBlock;
        if (key != null) {
            int state = mB;
            int keyFlip = state & ~0x29 | ~state & 0x29;
            int keyCarry = -(-((state & 0x29) << 1));
            mA = (((keyFlip | keyCarry) << 1) - (keyCarry ^ keyFlip)) % 128;
            try {
                key.dispose();
            } finally {
                this.keyBlock = null;
            }
            int after = mA;
            int afterDoubled = (after ^ 0x63 | after & 0x63) << 1;
            int afterNegated = -(~after & 0x63 | after & ~0x63);
            int afterNext = ((afterDoubled | afterNegated) << 1) - (afterNegated ^ afterDoubled);
            mB = afterNext % 128;
            if (afterNext % 2 == 0) {
                mD = (mC + 25) % 128;
            } else {
                mC = (mD + 53) % 128;
            }
        }
        int tail = mB;
        int flipped = tail & ~0x7b | ~tail & 0x7b;
        int carried = -(-((tail & 0x7b) << 1));
        int last = ((flipped | carried) << 1) - (carried ^ flipped);
        mA = last % 128;
        int lastParity = last % 2;
        int round = mC;
        if (lastParity != 0) {
            round += 3;
            mD = round % 128;
            throw null;
        }
        round += 73;
        mD = round % 128;
    }

    /**
     * Allocates one native long, stores value XOR 0x1233be43 at offset 0 through a method found by
     * decoded name with parameter types (long, long), and returns the block; for value 0 the
     * stored word is 0x1233be43, and applying the same XOR again recovers the input.
     */
    private NativeBlock createBlock(long value) {
        try {
            mD = (mC + 15) % 128;
            Class<Long> longType = long.class;
            NativeBlock nativeBlock = new NativeBlock(Native.getNativeSize(longType));
            long masked = value ^ 0x1233be43L;
            mC = (mD + 107) % 128;
            try {
                Object[] args = new Object[2];
                args[1] = masked;
                args[0] = 0L;
                String name = decode("",
                        32027 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
                Class[] types = {longType, longType};
                NativeBlock.class.getMethod(name, types).invoke(nativeBlock, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int seed = mA;
            int both = seed & 0x4d;
            int only = (seed | 0x4d) & ~both;
            int carry = -(-(both << 1));
            // (only & carry) + (only | carry) equals only + carry, which is mA + 0x4d.
            int next = (only & carry) + (only | carry);
            mB = next % 128;
            if (next % 2 == 0) {
                int trap = 25 / 0;
            }
            return nativeBlock;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Disposes valuesBlock and supportedBlock whenever they are non-null, but authBlock only when
     * (mD + 73) is odd; otherwise authBlock keeps its block. As in releaseBlocks, each field is
     * nulled in a finally block.
     */
    protected void releaseValues() {
        int round = mD;
        mC = (round + 1) % 128;
        int state = mB;
        int doubled = (state | 0x2f) << 1;
        int negated = -(state & ~0x2f | ~state & 0x2f);
        // mA becomes (mB + 0x2f) % 128 by the same sum identity.
        mA = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
        NativeBlock nativeBlock = this.valuesBlock;
        if (nativeBlock != null) {
            round += 109;
            mC = round % 128;
            state += 103;
            mA = state % 128;
            try {
                nativeBlock.dispose();
            } finally {
                this.valuesBlock = null;
            }
            int seed = mA;
            int flipped = seed & ~0x61 | ~seed & 0x61;
            int carry = (seed & 0x61) << 1;
            mB = ((flipped & carry) + (carry | flipped)) % 128;
        } else {
            round += 77;
            mC = round % 128;
        }

        NativeBlock auth = this.authBlock;
        if (auth != null) {
            int authRound = mD + 73;
            mC = authRound % 128;
            if (authRound % 2 != 0) {
                int authState = mB;
                // (x & 0x47) + (x | 0x47) is x + 0x47.
                mA = ((authState & 0x47) + (authState | 0x47)) % 128;
                try {
                    auth.dispose();
                } finally {
                    this.authBlock = null;
                }
                int after = mB;
                int merged = after | 0x2b;
                mA = ((merged << 1) - ~-(~(after & 0x2b) & merged) - 1) % 128;
            }
        }

        NativeBlock supported = this.supportedBlock;
        if (supported != null) {
            int supportedRound = (mD + 47) % 128;
            mC = supportedRound;
            int branch = mA;
            int branchFlip = branch & ~0x23 | ~branch & 0x23;
            int branchCarry = (branch & 0x23) << 1;
            // branchNext reduces to mA + 0x23.
            int branchNext = (branchFlip & branchCarry) + (branchCarry | branchFlip);
            mB = branchNext % 128;
            if (branchNext % 2 == 0) {
                supportedRound += 51;
                mD = supportedRound % 128;
            }
            try {
                supported.dispose();
            } finally {
                this.supportedBlock = null;
            }
            int laterRound = mD;
            int laterStep = laterRound + 57;
            mC = laterStep % 128;
            if (laterStep % 2 == 0) {
                int masked = mB | 0x5a;
                mA = masked / 26798;
                if (masked + 3 == 0) {
                    laterRound += 63;
                    mC = laterRound % 128;
                }
            } else {
                int masked = mB;
                int low = masked & 0x71;
                int sum = low + (masked ^ 0x71 | low);
                mA = sum % 128;
                if (sum % 2 == 0) {
                    laterRound += 63;
                    mC = laterRound % 128;
                }
            }
        }

        int tail = mB;
        int tailNext = ((tail | 0x1d) << 1) - (tail ^ 0x1d);
        mA = tailNext % 128;
        if (tailNext % 2 != 0) {
            mD = (mC + 19) % 128;
            throw null;
        }
    }

    // Decodes an obfuscated string using the shared decoder state.
    private static String decode(String encoded, int seed) {
        // A null encoded string leaves chars null, so chars.length below throws
        // NullPointerException.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // CryptoState.key and CryptoState.index are static fields, so holding the lock keeps
        // concurrent decodes from overwriting each other's seed or position midway.
        synchronized (CryptoState.lock) {
            CryptoState.key = seed;
            // The output always has the input's length, one char per input char.
            char[] decoded = new char[chars.length];
            CryptoState.index = 0;
            while (true) {
                int index = CryptoState.index;
                if (index >= chars.length) {
                    return new String(decoded);
                }
                // The XOR is evaluated as a long and the cast to char keeps its low 16 bits; at
                // index 0 the term key * index is 0, so only decodeKey's low bits change the first
                // char.
                decoded[index] = (char) (chars[index] ^ CryptoState.key * index ^ decodeKey);
                // The loop counter lives in CryptoState.index rather than a local, which is why
                // the whole loop stays inside the synchronized block.
                CryptoState.index++;
            }
        }
    }

    /**
     * Rebuilds inputBlock as i bytes plus 125 and resultBlock as one native long, then stores in
     * resultBlock an object of the decoded class built from a long taken from inputBlock plus
     * getInputOffset(). It then reads a long back from resultBlock and replaces keyBlock with
     * createBlock of it; read() checks for the keyBlock set here.
     */
    public void allocate(int i) {
        try {
            mC = (mD + 81) % 128;
            long uptime = SystemClock.elapsedRealtimeNanos();
            String className = decode("",
                    35252 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)).intern();
            mD = (mC + 81) % 128;
            int state = mB;
            int low = state & 0x79;
            mA = ((~low & (state | 0x79)) + (low << 1)) % 128;

            mode = i;
            NativeBlock oldInput = this.inputBlock;
            if (oldInput != null) {
                state += 69;
                mA = state % 128;
                try {
                    oldInput.dispose();
                } finally {
                    this.inputBlock = null;
                }
                int step = mB + 61;
                mA = step % 128;
                if (step % 2 != 0) {
                    mD = (mC + 77) % 128;
                } else {
                    mC = (mD + 15) % 128;
                }
            }
            // Native.getNativeSize(byte.class) is 1, so byteCount equals i.
            int byteCount = Native.getNativeSize(byte.class) * i;
            // computeCodeA returns 125, so extra is -~125 = 126.
            int extra = -~computeCodeA();
            // -2 - ~x equals x - 1 and the inner sum is byteCount + extra, so the block is
            // byteCount + 125 bytes; allocate(8) gives 133.
            this.inputBlock = new NativeBlock(-2 - ~((byteCount ^ extra) + ((extra & byteCount) << 1)));

            NativeBlock oldResult = this.resultBlock;
            if (oldResult != null) {
                int seed = mB + 18;
                int next = ~seed + (seed << 1);
                mA = next % 128;
                if (next % 2 != 0) {
                    try {
                        oldResult.dispose();
                    } finally {
                        this.resultBlock = null;
                    }
                    throw null;
                }
                mD = (mC + 33) % 128;
                try {
                    oldResult.dispose();
                } finally {
                    this.resultBlock = null;
                }
            }

            Class<Long> longType = long.class;
            // The old result block was disposed above; the new one holds one native long, 8 bytes
            // under JNA.
            NativeBlock result = this.resultBlock = new NativeBlock(Native.getNativeSize(longType));
            NativeBlock input = this.inputBlock;
            long inputValue;
            try {
                Object[] args = {input};
                // A static method of the decoded class, found by decoded name and taking that
                // class as its only parameter, turns the input block into a long; the call needs
                // NativeBlock to be assignable to that class.
                inputValue = (Long) Class.forName(className)
                        .getMethod(decode("",
                        -16764183 - Color.rgb(0, 0, 0)).intern(), Class.forName(className)).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // getInputOffset adds 94 or 119 depending on the parity of mA.
            long shiftedValue = inputValue + getInputOffset();
            Object wrapped;
            try {
                Object[] args = {shiftedValue};
                // The decoded class's long constructor wraps the shifted value.
                wrapped = Class.forName(className).getDeclaredConstructor(longType).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            try {
                Object[] args = new Object[2];
                args[1] = wrapped;
                args[0] = 0L;
                String name = decode("",
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 53849).intern();
                Class[] types = {longType, Class.forName(className)};
                // The wrapped object goes to offset 0 of the result block, through a method taking
                // (long, decoded class).
                NativeBlock.class.getMethod(name, types).invoke(result, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            NativeBlock key = this.keyBlock;
            if (key != null) {
                int branch = mA;
                int both = branch & 0x73;
                int next = ((branch ^ 0x73 | both) << 1) - ~-((branch | 0x73) & ~both) - 1;
                mB = next % 128;
                if (next % 2 == 0) {
                    try {
                        key.dispose();
                    } finally {
                        this.keyBlock = null;
                    }
                    int trap = 81 / 0;
                } else {
                    try {
                        key.dispose();
                    } finally {
                        this.keyBlock = null;
                    }
                }
            }

            NativeBlock current = this.resultBlock;
            long resultValue;
            try {
                Object[] args = {current};
                resultValue = (Long) Class.forName(className)
                        .getMethod(decode("",
                        13033 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), Class.forName(className))
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The key block can only be created after the wrapped object is stored, since the long
            // it encodes is read back from the result block.
            this.keyBlock = createBlock(resultValue);
            int tail = mA;
            int tailDiff = tail ^ 0x15;
            int tailDoubled = (tail & 0x15 | tailDiff) << 1;
            int tailNegated = -tailDiff;
            mB = ((tailDoubled & tailNegated) + (tailDoubled | tailNegated)) % 128;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds one native long from value in three passes: split it into little-endian bytes, XOR
     * each byte with the low byte of a mask that changes after every byte, then put the bytes back
     * together into a long. The result is stored at offset 0 of a fresh block through a method
     * found by decoded name taking (long, long), and the block is returned for read() to pass to
     * the native call.
     */
    private NativeBlock createPackedBlock(long value) {
        try {
            mD = (mC + 45) % 128;
            Class<Long> longType = long.class;
            NativeBlock nativeBlock = new NativeBlock(Native.getNativeSize(longType));
            byte[] bytes = new byte[Native.getNativeSize(longType) / Native.getNativeSize(byte.class)];
            int seed = mA;
            int step = (seed & 0x18) + (seed | 0x18) - 1;
            mB = step % 128;
            if (step % 2 != 0) {
                mD = (mC + 119) % 128;
            }
            // Split the value into little-endian bytes.
            int index = 0;
            while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                int branch = mA;
                int sum = (branch & 0x3e) + (branch | 0x3e);
                int state = (~sum + (sum << 1)) % 128;
                mB = state;
                int shift = index * 8;
                // 255L << shift selects byte number index of value and the right shift brings it
                // down; for value 0x1122, index 0 gives 0x22 and index 1 gives 0x11.
                bytes[index] = (byte) ((255L << shift & value) >> shift);
                int low = index & 1;
                int merged = -(-(index ^ 1 | low));
                // merged is index | 1, and the expression works out to index + 1 for even and odd
                // index alike; index 2 gives 0 + 3, index 3 gives 2 + 2.
                index = ((merged & low) << 1) + (low ^ merged);
                mC = (mD + 73) % 128;
                mA = ((state & 0x13) + (state | 0x13)) % 128;
            }
            int afterFill = mA;
            mB = ((afterFill & 0x5d) - ~(afterFill | 0x5d) - 1) % 128;
            // XOR each byte with a rolling mask.
            int mask = 2015917821;
            int pos = 0;
            while (pos < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
                mA = (mB + 81) % 128;
                byte b = bytes[pos];
                int unsigned = b & 0xff;
                byte maskByte = (byte) (mask & 0xff);
                // (b | m) & ~(b & m) is b XOR m, applied with the low byte of the mask.
                bytes[pos] = (byte) ((b | maskByte) & ~(b & maskByte));
                Class<Integer> intType = int.class;
                // With a 4-byte int, bits is 32, and left is the mask shifted left by pos % 32.
                int left = mask << pos % (Native.getNativeSize(intType) * 8);
                int bits = Native.getNativeSize(intType) * 8;
                int bitsMinusOne = ~bits + (bits << 1);
                int negRem = -(pos % (Native.getNativeSize(intType) * 8));
                // bitsMinusOne is 31 and the shift amount sums to 31 - pos % 32, so at pos 0 right
                // is mask >>> 31.
                int right = mask >>> (bitsMinusOne ^ negRem) + ((negRem & bitsMinusOne) << 1);
                // (right & left | left ^ right) is left | right, and ((unsigned | ~unsigned) &
                // ~unsigned) is ~unsigned, so the next mask is (left | right) multiplied by the
                // complement of the byte as it was before the XOR.
                mask = (right & left | left ^ right) * ((unsigned | ~unsigned) & ~unsigned);
                int cleared = pos & ~0x19;
                int extended = -(-(pos | 0xffffffe6));
                int combined = (cleared & extended) + (extended | cleared);
                int both = combined & 0x1b;
                int either = combined ^ 0x1b | both;
                // cleared plus extended is pos - 26, and adding back 0x1b gives pos + 1, so pos
                // advances by one per pass.
                pos = (both | either) + (both & either);
                int round = mC + 1;
                mD = round % 128;
                if (round % 2 != 0) {
                    int current = mA;
                    mB = (((current | 0x67) / 0 << -(current & 0x67 | ~current)) - 1) / 11944;
                    continue;
                }
                int current = mA;
                mB = (((current | 0x5d) << 1) - ~-(~current & 0x5d | current & ~0x5d) - 1) % 128;
            }
            mB = (mA + 123) % 128;
            // Reassemble the bytes into a long.
            long packed = 0L;
            int slot = 0;
            while (true) {
                if (slot < Native.getNativeSize(longType) / Native.getNativeSize(byte.class)) {
                    int branchSeed = mA;
                    int sum = (branchSeed & 0x5b) + (branchSeed | 0x5b);
                    mB = sum % 128;
                    if (sum % 2 == 0) {
                        byte b = bytes[slot];
                        packed += (long) (b & ~0x15d5 ^ ~b & 0x15d5) >> (slot << 2);
                        int bumped = (slot ^ 0x34) + ((slot & 0x34) << 1);
                        slot = ((bumped | 0x2a) << 1) - (bumped ^ 0x2a);
                        mC = (mD + 7) % 128;
                        continue;
                    }
                    // Each byte returns to bits 8 * slot through 8 * slot + 7; masking with 0xff
                    // stops a negative byte from setting the bits above it.
                    packed |= (long) (bytes[slot] & 0xff) << slot * 8;
                    int low = slot & 1;
                    // low + (slot ^ 1 | low) is slot + 1.
                    slot = low + (slot ^ 1 | low);
                    continue;
                }
                mC = (mD + 123) % 128;
                try {
                    Object[] args = new Object[2];
                    args[1] = packed;
                    args[0] = 0L;
                    String name = decode("",
                            (KeyEvent.getMaxKeyCode() >> 16) + 32027).intern();
                    Class[] types = {longType, longType};
                    // The packed long is stored at offset 0 of the block allocated at the start.
                    NativeBlock.class.getMethod(name, types).invoke(nativeBlock, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int round = mD + 49;
                mC = round % 128;
                if (round % 2 == 0) {
                    int current = mA;
                    int shifted = (current | 0x1a) << (current ^ 0x1a ^ current & 0x1a);
                    mB = shifted * 27150;
                    if (shifted - 3 != 0) {
                        return nativeBlock;
                    }
                } else {
                    int current = mA;
                    int low = current & 0x47;
                    int sum = low + (current ^ 0x47 | low);
                    mB = sum % 128;
                    if (sum % 2 != 0) {
                        return nativeBlock;
                    }
                }
                throw null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns 125 on each of its paths; the branches differ only in how they advance the shared
     * counters.
     */
    private int computeCodeA() {
        int round = ((mC = (mD + 43) % 128) + 77) % 128;
        mD = round;
        int state = mB;
        mA = (state + 9) % 128;
        mC = (round + 73) % 128;
        int step = round + 19;
        int next = step % 128;
        mC = next;
        if (step % 2 == 0) {
            int shifted = (state | 0x45) >>> (state ^ 0x45);
            mA = shifted - 31881;
            if (shifted + 2 != 0) {
                return 125;
            }
        } else {
            int sum = (state & 0x77) + (state | 0x77);
            mA = sum % 128;
            if (sum % 2 != 0) {
                return 125;
            }
        }
        next += 17;
        mD = next % 128;
        return 125;
    }

    /**
     * sum reduces to mA + 0x4d, so the offset is 119 when mA is odd and 94 when it is even; mA = 0
     * gives sum 77 and offset 94.
     */
    private int getInputOffset() {
        int seed = mA;
        int both = seed & 0x4d;
        int sum = both + (seed ^ 0x4d | both);
        int state = sum % 128;
        mB = state;
        int offset = sum % 2 == 0 ? 119 : 94;
        int low = state & 0x1f;
        int merged = -(-(state ^ 0x1f | low));
        int next = ((low | merged) << 1) - (merged ^ low);
        mA = next % 128;
        if (next % 2 != 0) {
            mD = (mC + 9) % 128;
            throw null;
        }
        mC = (mD + 99) % 128;
        return offset;
    }

    /**
     * Returns 101 when it completes; read() adds the native int size to it to size valuesBlock.
     */
    private int getCodeB() {
        int round = mD;
        mC = (round + 75) % 128;
        int state = (mA + 109) % 128;
        mB = state;
        mC = (round + 7) % 128;
        int next = (state ^ 0x45) + ((state & 0x45) << 1);
        mA = next % 128;
        if (next % 2 != 0) {
            int trap = 51 / 0;
            return 101;
        }
        round += 49;
        mC = round % 128;
        return 101;
    }

    /**
     * next reduces to mB + 0x25: an odd result returns 3 and an even one 78, so mB = 0 gives 37
     * and code 3. read() calls it twice, and since mB can change between the calls the two results
     * need not match.
     */
    private int getCodeC() {
        int state = mB;
        int both = state & 0x25;
        int only = (state | 0x25) & ~both;
        int carry = -(-(both << 1));
        int next = (only ^ carry) + ((only & carry) << 1);
        mA = next % 128;
        int parity = next % 2;
        int round = mC;
        int code;
        if (parity != 0) {
            round += 117;
            mC = ((mD = round % 128) + 109) % 128;
            code = 3;
        } else {
            round += 33;
            mD = round % 128;
            code = 78;
        }
        return code;
    }

    /**
     * Needs keyBlock from an earlier allocate; on the path that tests it, a null key ends in an
     * IOException with a decoded message. Otherwise it rebuilds valuesBlock, then authBlock
     * holding an object wrapped from a long derived from valuesBlock plus getCodeC(), then
     * supportedBlock packed from a long read back from authBlock. It passes supportedBlock and
     * keyBlock to the native library and returns one int taken from valuesBlock at offset
     * getCodeC(). Each block it rebuilds has its old instance disposed first.
     */
    public int read() throws IOException {
        try {
            mD = (mC + 9) % 128;
            float maxVolume = AudioTrack.getMaxVolume();
            String className = decode("",
                    35252 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
            int step = mD + 27;
            int round = step % 128;
            mC = round;
            noKey: {
                keyCheck: {
                    fastCheck: {
                        if (step % 2 == 0) {
                            int state = mB;
                            int quotient = (state | 0xfffffffc) / (state & ~3);
                            mA = quotient - 7325;
                            if (quotient + 3 == 0) {
                                break fastCheck;
                            }
                        } else {
                            int state = mB;
                            int next = ((state | 0x48) << 1) - (state ^ 0x48) - 1;
                            mA = next % 128;
                            if (next % 2 == 0) {
                                break fastCheck;
                            }
                        }
                        NativeBlock key = this.keyBlock;
                        int trap = 93 / 0;
                        if (key != null) {
                            break keyCheck;
                        }
                        break noKey;
                    }
                    // Reached when the parity test breaks out early; a null keyBlock skips to the
                    // IOException at the end.
                    if (this.keyBlock == null) {
                        break noKey;
                    }
                }
                int seed = mA;
                int sum = seed + 47;
                mB = sum % 128;
                if (sum % 2 == 0) {
                    mD = (round + 27) % 128;
                }
                NativeBlock values = this.valuesBlock;
                disposed: {
                    if (values != null) {
                        round += 101;
                        mD = round % 128;
                        seed += 57;
                        mB = seed % 128;
                        int parity = seed % 2;
                        released: {
                            try {
                                if (parity == 0) {
                                    values.dispose();
                                    break released;
                                }
                                values.dispose();
                            } finally {
                                this.valuesBlock = null;
                            }
                            break disposed;
                        }
                        int trap = 38 / 0;
                    }
                }
                Class<Integer> intType = int.class;
                int nativeSize = Native.getNativeSize(intType);
                // -(-x) is x, so count is 101.
                int count = -(-getCodeB());
                int flipped = ~count & nativeSize | ~nativeSize & count;
                int carry = -(-((nativeSize & count) << 1));
                // The expression sums nativeSize and count, so with a 4-byte int the block is 105
                // bytes.
                this.valuesBlock = new NativeBlock(((flipped | carry) << 1) - (carry ^ flipped));
                NativeBlock auth = this.authBlock;
                if (auth != null) {
                    int state = mB;
                    mA = (((state | 0x6f) << 1) - (~state & 0x6f | state & ~0x6f)) % 128;
                    try {
                        auth.dispose();
                    } finally {
                        this.authBlock = null;
                    }
                    int after = mB;
                    int doubled = (after ^ 0x3f | after & 0x3f) << 1;
                    int negated = -(~after & 0x3f | after & ~0x3f);
                    mA = ((doubled & negated) + (negated | doubled)) % 128;
                }
                Class<Long> longType = long.class;
                long size = Native.getNativeSize(longType);
                // The new auth block holds one native long.
                NativeBlock authNew = this.authBlock = new NativeBlock(size);
                NativeBlock valuesNew = this.valuesBlock;
                long valuesValue;
                try {
                    Object[] args = {valuesNew};
                    // As in allocate, a static method of the decoded class turns a block, here
                    // valuesBlock, into a long.
                    valuesValue = (Long) Class.forName(className)
                            .getMethod(decode("",
                            13033 - KeyEvent.getDeadChar(0, 0)).intern(), Class.forName(className)).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // getCodeC() adds 3 or 78.
                long shiftedValue = valuesValue + getCodeC();
                int wrapStep = mC + 83;
                mD = wrapStep % 128;
                int wrapParity = wrapStep % 2;
                Object wrapped;
                try {
                    if (wrapParity != 0) {
                        (new Object[1])[1] = shiftedValue;
                        Class.forName(className);
                        throw null;
                    }
                    Object[] args = {shiftedValue};
                    wrapped = Class.forName(className).getDeclaredConstructor(longType).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[2];
                    args[1] = wrapped;
                    args[0] = 0L;
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    String name = decode("",
                            53850 - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1)).intern();
                    Class[] types = {longType, Class.forName(className)};
                    // The wrapped object is stored at offset 0 of the new auth block.
                    NativeBlock.class.getMethod(name, types).invoke(authNew, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                NativeBlock supported = this.supportedBlock;
                if (supported != null) {
                    mD = (mC + 121) % 128;
                    mB = (mA + 105) % 128;
                    try {
                        supported.dispose();
                    } finally {
                        this.supportedBlock = null;
                    }
                    int laterStep = mC + 1;
                    int laterRound = laterStep % 128;
                    mD = laterRound;
                    if (laterStep % 2 != 0) {
                        int masked = mA | 0x1a;
                        mB = masked >>> 25519;
                        if (masked >>> 4 == 0) {
                            laterRound += 125;
                            mC = laterRound % 128;
                        }
                    } else {
                        int current = mA;
                        int next = (current ^ 0x5f) + ((current & 0x5f) << 1);
                        mB = next % 128;
                        if (next % 2 == 0) {
                            laterRound += 125;
                            mC = laterRound % 128;
                        }
                    }
                }
                NativeBlock authCurrent = this.authBlock;
                long authValue;
                try {
                    Object[] args = {authCurrent};
                    authValue = (Long) Class.forName(className)
                            .getMethod(decode("",
                            13033 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), Class.forName(className))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The long read back from authBlock is packed, and the packed block replaces
                // supportedBlock.
                NativeBlock packed = this.supportedBlock = createPackedBlock(authValue);
                // The native call receives the packed block and the keyBlock made by the last
                // allocate; it runs before the int is taken from valuesBlock below.
                BridgeLibrary.INSTANCE._Gss9mxWU1kt9xrB3TEiXPi8GQcwnTEw4K(packed, this.keyBlock);
                int[] out = new int[1];
                NativeBlock valuesCurrent = this.valuesBlock;
                // offset is 3 or 78 from a second getCodeC(); with 4-byte ints, 78 + 4 = 82 stays
                // inside the 105-byte block.
                long offset = -(-getCodeC());
                try {
                    Object[] args = new Object[4];
                    args[3] = 1;
                    args[2] = 0;
                    args[1] = out;
                    args[0] = offset;
                    String name = decode("",
                            ExpandableListView.getPackedPositionType(0L) + 51473).intern();
                    Class[] types = {longType, int[].class, intType, intType};
                    // The call receives the offset, out, start 0 and count 1; out[0] afterwards is
                    // what read() returns.
                    NativeBlock.class.getMethod(name, types).invoke(valuesCurrent, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int result = out[0];
                int tail = mA;
                mB = (((tail | 0x3e) << 1) - (tail ^ 0x3e) - 1) % 128;
                return result;
            }
            // Reached only when keyBlock is null at the check; the message text comes from decode.
            String message = decode("",
                    13829 - Drawable.resolveOpacity(0, 0)).intern();
            throw new IOException(message);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The garbage collector runs this at most once per object, and it calls release() so the
     * native blocks are disposed even if the owner never called release().
     */
    @Override
    protected void finalize() {
        int round = mD;
        mC = (round + 71) % 128;
        int seed = mA;
        int diff = seed ^ 0x15;
        int doubled = (seed & 0x15 | diff) << 1;
        int negated = -diff;
        int next = (doubled & negated) + (doubled | negated);
        mB = next % 128;
        if (next % 2 == 0) {
            round += 21;
            mC = round % 128;
            release();
            throw null;
        }
        release();
    }

    /**
     * Calls releaseBlocks, then releaseValues; because both null each field they dispose, calling
     * release twice does not dispose a block twice.
     */
    public void release() {
        int seed = mA;
        int next = (seed ^ 0x3e) + ((seed & 0x3e) << 1) - 1;
        mB = next % 128;
        if (next % 2 == 0) {
            mD = (mC + 103) % 128;
        }
        releaseBlocks();
        releaseValues();
        int round = mC + 39;
        mD = round % 128;
        if (round % 2 != 0) {
            int state = mB;
            mA = (state ^ 0x4a) >>> ((state & 0x4a) >> 1) >> 23795;
        } else {
            int state = mB;
            mA = ((state ^ 0x61) + ((state & 0x61) << 1)) % 128;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates unchanged; the declared RuntimeException return type only lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * JNA Memory subclass allocating size bytes of native memory; as an inner class, each instance
     * is tied to the NativeBridge that created it.
     */
    class NativeBlock extends Memory {
        private static int disposeState;
        private static int disposeRound = 1;

        public NativeBlock(long size) {
            super(size);
        }

        /**
         * Advances the static disposeRound, then frees the native memory through Memory.dispose.
         */
        @Override
        public void dispose() {
            int state = NativeBlock.disposeState;
            int next = (state & ~0x2b | ~state & 0x2b) + ((state & 0x2b) << 1);
            disposeRound = next % 128;
            int parity = next % 2;
            super.dispose();
            if (parity == 0) {
                throw null;
            }
        }
    }
}
