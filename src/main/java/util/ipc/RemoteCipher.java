/*
 * Defines a Binder interface with one operation that maps a byte array to a byte array, plus a
 * Stub that receives calls and a Proxy that sends them. asInterface turns an IBinder into a
 * RemoteCipher, returning the in-process Stub when queryLocalInterface finds one and otherwise
 * wrapping the binder in a Proxy. The Proxy writes an interface token and the input bytes into a
 * Parcel and sends transaction code 1. The Stub's onTransact checks that token, calls transform,
 * and replies with the result followed by the input array, which the Proxy copies back into the
 * caller's array. Both classes update static counters, shared by every instance and thread without
 * locking, on almost every call; descriptor strings are built at run time under locks on shared
 * scratch objects.
 */
package util.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import util.codec.CipherScratch;
import util.codec.CipherState3;

public interface RemoteCipher extends IInterface
{
    /**
     * Over a Proxy, the array passed in is overwritten with the array the remote side echoes back,
     * so callers should not rely on it staying unchanged.
     */
    public byte[] transform(byte[] data) throws RemoteException;

    /**
     * Subclasses supply transform; the constructor registers the object under the descriptor so
     * same-process callers reach it directly.
     */
    public static abstract class Stub extends Binder implements RemoteCipher
    {
        /**
         * These four fields steer decodeString; initStatics sets useEncoded and useCharSource to
         * true and the subtracted shift useCharAtIndex to 80, so the byte-array branch runs first.
         */
        private static boolean useCharSource;
        private static int useCharAtIndex;
        private static boolean useEncoded;
        /**
         * The counters below are changed by additions and bitwise mixes, each reduced modulo 128,
         * and the parity of the new value selects between branches.
         */
        private static int slotCounter = 1;
        private static char[] alphabet;
        private static int mode;
        private static int phase;
        private static int tempCounter;

        static {
            // Field initializers run first in textual order, so slotCounter is already 1 here: i
            // is 94, tempCounter becomes 94, and since 94 is even the throw below is skipped.
            initStatics();
            mode = 0;
            phase = 1;
            int i = slotCounter + 93;
            tempCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
        }

        /**
         * Returns null for a null binder, the local object if it is a RemoteCipher, and a new
         * Proxy in every other case.
         */
        public static RemoteCipher asInterface(IBinder obj)
        {
            int i = phase;
            int i1 = i & 9;
            // The expression reduces to phase + 9; with the starting phase of 1 it yields 10, an
            // even value, so slotCounter is left alone.
            int i2 = i1 - ~-(-(i ^ 9 | i1)) - 1;
            int i3 = i2 % 128;
            mode = i3;
            if (i2 % 2 != 0) {
                slotCounter = (tempCounter + 73) % 128;
            }
            if (obj == null) {
                int i4 = tempCounter = (slotCounter + 13) % 128;
                i3 += 103;
                int i5 = i3 % 128;
                phase = i5;
                slotCounter = (i4 + 51) % 128;
                int i6 = (i5 ^ 0x78) + ((i5 & 0x78) << 1) - 1;
                mode = i6 % 128;
                if (i6 % 2 != 0) {
                    throw null;
                }
                return null;
            }
            tempCounter = (slotCounter + 57) % 128;
            // View.resolveSize(0, 0) returns 0, so the offset is 127, the same offset the
            // constructor uses, keeping the query and attachInterface on one descriptor.
            IInterface local = obj.queryLocalInterface(decodeString("",
                    null, null, View.resolveSize(0, 0) + 127).intern());
            if (local != null) {
                int i4 = phase;
                mode = (i4 + 101) % 128;
                if (local instanceof RemoteCipher) {
                    int i5 = i4 & 0x71;
                    int i6 = ((i4 ^ 0x71 | i5) << 1) - ((i4 | 0x71) & ~i5);
                    mode = i6 % 128;
                    RemoteCipher remoteCipher;
                    if (i6 % 2 != 0) {
                        tempCounter = (slotCounter + 87) % 128;
                        remoteCipher = (RemoteCipher) local;
                        int i7 = 68 / 0;
                    } else {
                        slotCounter = (tempCounter + 117) % 128;
                        remoteCipher = (RemoteCipher) local;
                    }
                    return remoteCipher;
                }
                slotCounter = (tempCounter + 21) % 128;
            } else {
                tempCounter = (slotCounter + 101) % 128;
            }
            Proxy proxy = new Proxy(obj);
            slotCounter = (tempCounter + 105) % 128;
            int i4 = phase;
            int i5 = i4 ^ 0x2f;
            mode = (((i4 & 0x2f | i5) << 1) - i5) % 128;
            return proxy;
        }

        /**
         * Builds a string by walking the source backwards, so output position k takes input
         * position length - 1 - k; each input value, plus or minus offset, indexes the alphabet
         * table and the shift is subtracted from the looked-up char.
         */
        private static String decodeString(String str, int[] codes, String str2, int offset) {
            try {
                // A null argument passes through the cast as null; only the branch that reads that
                // array dereferences it.
                char[] chars = (char[]) (str2 != null ? str2.toCharArray() : str2);
                byte[] bytes = (byte[]) (str != null ? str.getBytes("") : str);
                String decoded;
                // CipherScratch.index and length are static and shared, so the lock keeps
                // concurrent decodes from interleaving their loop counters.
                synchronized (CipherScratch.Locker) {
                    char[] table = Stub.alphabet;
                    int shift = useCharAtIndex;
                    if (useEncoded) {
                        char[] charactersArr = new char[CipherScratch.length = bytes.length];
                        CipherScratch.index = 0;
                        while (CipherScratch.index < CipherScratch.length) {
                            int i2 = CipherScratch.index;
                            int i3 = CipherScratch.length - 1;
                            int i4 = CipherScratch.index;
                            // Bytes are signed, so adding the offset of 127 maps -128..127 onto
                            // 0..254; for example a byte of -5 reads table index 122.
                            charactersArr[i2] = (char) (table[bytes[i3 - i4] + offset] - shift);
                            CipherScratch.index = i4 + 1;
                        }
                        return new String(charactersArr);
                    }
                    if (useCharSource) {
                        char[] charactersArr = new char[CipherScratch.length = chars.length];
                        CipherScratch.index = 0;
                        while (CipherScratch.index < CipherScratch.length) {
                            int i2 = CipherScratch.index;
                            int i3 = CipherScratch.length - 1;
                            int i4 = CipherScratch.index;
                            charactersArr[i2] = (char) (table[chars[i3 - i4] - offset] - shift);
                            CipherScratch.index = i4 + 1;
                        }
                        return new String(charactersArr);
                    }
                    char[] charactersArr = new char[CipherScratch.length = codes.length];
                    CipherScratch.index = 0;
                    while (CipherScratch.index < CipherScratch.length) {
                        int i2 = CipherScratch.index;
                        int i3 = CipherScratch.length - 1;
                        int i4 = CipherScratch.index;
                        charactersArr[i2] = (char) (table[codes[i3 - i4] - offset] - shift);
                        CipherScratch.index = i4 + 1;
                    }
                    decoded = new String(charactersArr);
                }
                return decoded;
            } catch (Throwable thrown) {
                // Any failure, checked or not, leaves as an undeclared throw through sneakyThrow.
                throw sneakyThrow(thrown);
            }
        }

        public Stub()
        {
            // MeasureSpec.getSize(0) is 0, giving offset 127; this registration is what lets
            // asInterface return the Stub itself instead of a Proxy.
            attachInterface(this,
                    decodeString("",
                    null, null, View.MeasureSpec.getSize(0) + 127).intern());
        }

        /**
         * Yields Proxy.defaultImpl, the fallback Proxy.transform uses when the remote transact
         * returns false; which path runs depends on counter parity.
         */
        public static RemoteCipher getDefaultImpl() {
            int i = tempCounter;
            int i1 = i + 63;
            slotCounter = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = mode & 0x62;
                int i3 = -(-0);
                // i3 is 0, so i4 is i2 - i2 = 0, phase is set to 12892 without reduction, and the
                // test on i4 + 3 is false.
                int i4 = (i2 | i3) - (i2 ^ i3);
                phase = i4 + 12892;
                if (i4 + 3 == 0) {
                    RemoteCipher impl = Proxy.defaultImpl;
                    throw null;
                }
            } else {
                int current = mode;
                int i2 = current ^ 0x6f;
                int i3 = -(-((current & 0x6f) << 1));
                // This reduces to mode + 111, whose parity decides the branch below.
                int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
                phase = i4 % 128;
                if (i4 % 2 == 0) {
                    RemoteCipher impl = Proxy.defaultImpl;
                    throw null;
                }
            }
            i += 101;
            slotCounter = i % 128;
            if (i % 2 == 0) {
                RemoteCipher impl = Proxy.defaultImpl;
                throw null;
            }
            RemoteCipher impl = Proxy.defaultImpl;
            int i2 = phase;
            // The expression equals phase + 49.
            int i3 = (i2 ^ 0x31) - ~-(-((i2 & 0x31) << 1)) - 1;
            mode = i3 % 128;
            if (i3 % 2 != 0) {
                tempCounter = (slotCounter + 119) % 128;
                throw null;
            }
            slotCounter = (tempCounter + 11) % 128;
            return impl;
        }

        /**
         * Runs from the static initializer, before any descriptor is decoded.
         */
        static void initStatics() {
            useEncoded = true;
            alphabet = new char[]{};
            useCharSource = true;
            useCharAtIndex = 80;
        }

        @Override
        public IBinder asBinder()
        {
            int i = slotCounter = (tempCounter + 67) % 128;
            int current = mode;
            // The mix equals mode + 7; every path of this method still returns this.
            phase = ((current ^ 7) + ((current & 7) << 1)) % 128;
            int i1 = i + 45;
            int i2 = i1 % 128;
            tempCounter = i2;
            if (i1 % 2 != 0) {
                phase = 0;
            } else {
                current += 95;
                phase = current % 128;
                if (current % 2 != 0) {
                    return this;
                }
            }
            i2 += 121;
            slotCounter = i2 % 128;
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // The next lines reduce to mode + 77, and its parity picks the path taken.
            int i2 = (tempCounter + 83) % 128;
            slotCounter = i2;
            int current = mode;
            int i3 = current & 0x4d;
            int i4 = current ^ 0x4d | i3;
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            phase = i5 % 128;
            if (i5 % 2 == 0) {
                decodeString("",
                        null, null, TextUtils.indexOf("", "") + 127).intern();
                throw null;
            }
            i2 += 119;
            tempCounter = i2 % 128;
            String descriptor = decodeString("",
                    null, null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127).intern();
            // Code 1598968902 is IBinder.INTERFACE_TRANSACTION, answered with the descriptor; any
            // other code besides 1 goes to Binder.onTransact.
            if (i != 1) {
                if (i != 1598968902) {
                    boolean handled = super.onTransact(i, data, reply, flags);
                    int i6 = phase;
                    int i7 = i6 & 0x1f;
                    // Equals phase + 31 before the modulo.
                    mode = (((i6 | 0x1f) & ~i7) - ~-(-(i7 << 1)) - 1) % 128;
                    return handled;
                }
                reply.writeString(descriptor);
                tempCounter = (slotCounter + 85) % 128;
                int i6 = phase;
                // (x & m) + (x | m) equals x + m, here phase + 95.
                int i7 = (i6 & 0x5f) + (i6 | 0x5f);
                mode = i7 % 128;
                if (i7 % 2 != 0) {
                    int i8 = 16 / 0;
                }
                return true;
            }
            // enforceInterface throws SecurityException when the caller's token differs from this
            // descriptor, so Proxy's token must decode to the same string.
            data.enforceInterface(descriptor);
            byte[] createByteArray = data.createByteArray();
            byte[] transform = transform(createByteArray);
            reply.writeNoException();
            reply.writeByteArray(transform);
            // Writing the input array after transform returns sends any in-place changes back;
            // Proxy.transform reads it into the caller's array.
            reply.writeByteArray(createByteArray);
            slotCounter = (tempCounter + 107) % 128;
            int current1 = mode;
            phase = (((current1 | 0x2f) << 1) - ~-(~current1 & 0x2f | current1 & ~0x2f) - 1) % 128;
            return true;
        }

        /**
         * The unchecked cast lets any Throwable, checked ones included, escape without a throws
         * clause; the RuntimeException return type lets callers write throw sneakyThrow(t).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static class Proxy implements RemoteCipher {
            /**
             * Public and static, so one fallback is shared by every Proxy.
             */
            public static RemoteCipher defaultImpl;
            private static int xorMask;
            private static char xorChar;
            private static int proxySlot;
            /**
             * The XOR in decodeKeyed widens to long and then narrows to char, so only the low 16
             * bits of these fields affect output.
             */
            private static long xorKey;
            private static int proxyMode;
            private static int proxyPhase;
            private static int proxyTemp;
            private IBinder remote;

            static {
                proxyTemp = 1;
                initKeys();
                proxyMode = 0;
                proxyPhase = 1;
                // proxySlot still holds its default 0, so i is 21, proxyTemp becomes 21, and the
                // odd value skips the division below.
                int i = proxySlot + 21;
                proxyTemp = i % 128;
                if (i % 2 == 0) {
                    int i1 = 96 / 0;
                }
            }

            static void initKeys() {
                xorKey = 5414337844282282878L;
                xorMask = 0;
                xorChar = '\0';
            }

            /**
             * Clones seed and state so the caller's strings stay untouched, mixes c into seed[0]
             * and i into state[2], then derives one stream char per position and XORs it with the
             * data char and the key fields.
             */
            private static String decodeKeyed(int i, char c, String data, String seed, String state) {
                char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
                char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
                char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
                synchronized (CipherState3.lock) {
                    char[] seedCopy = (char[]) seedChars.clone();
                    char[] stateCopy = (char[]) stateChars.clone();
                    // seed[0] and state[2] are touched even for empty data, and any nonempty data
                    // needs at least four chars in both seed and state.
                    seedCopy[0] = (char) (c ^ seedCopy[0]);
                    stateCopy[2] += (char) i;
                    int length = dataChars.length;
                    char[] out = new char[length];
                    CipherState3.index = 0;
                    while (true) {
                        int i1 = CipherState3.index;
                        if (i1 >= length) {
                            return new String(out);
                        }
                        int i2 = (i1 + 2) % 4;
                        int i3 = (i1 + 3) % 4;
                        // At k = 0 this reads seed[0] and state[2] and writes slot 3; at k = 1 it
                        // reads seed[1] and the state[3] just written, and writes slot 0.
                        int i4 = seedCopy[i1 % 4] * 32718;
                        char c1 = stateCopy[i2];
                        // The largest sum, 65535 * 32718 + 65535 = 2144239665, stays below
                        // Integer.MAX_VALUE, so the int product does not overflow.
                        char c2 = (char) ((i4 + c1) % 65535);
                        CipherState3.lastChar = c2;
                        stateCopy[i3] = (char) ((seedCopy[i3] * 32718 + c1) / 65535);
                        seedCopy[i3] = c2;
                        int i5 = CipherState3.index;
                        out[i5] = (char) (int) (c2 ^ dataChars[i5] ^ xorKey ^ xorMask ^ xorChar);
                        CipherState3.index = i5 + 1;
                    }
                }
            }

            Proxy(IBinder binder) {
                // asInterface only calls this after its null check, so remote is non-null when
                // built from there.
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                int slot = proxySlot;
                proxyTemp = (slot + 87) % 128;
                int i = proxyPhase;
                // Equals proxyPhase + 95; with the starting values phase 1 and slot 0 the sums are
                // 96, 81 and 110, which takes the path returning remote.
                int i1 = ((i | 0x5f) << 1) - (i ^ 0x5f);
                proxyMode = i1 % 128;
                if (i1 % 2 == 0) {
                    int i2 = slot + 81;
                    proxyTemp = i2 % 128;
                    if (i2 % 2 != 0) {
                        IBinder binder = remote;
                        i += 109;
                        proxyMode = i % 128;
                        if (i % 2 != 0) {
                            slot += 49;
                            proxyTemp = slot % 128;
                            throw null;
                        }
                        return binder;
                    }
                } else {
                    slot += 9;
                    proxyTemp = slot % 128;
                }
                throw null;
            }

            @Override
            public byte[] transform(byte[] bs) throws RemoteException {
                try {
                    // -2 - ~x equals x - 1, so this is proxyMode + 57.
                    proxyPhase = (-2 - ~(proxyMode + 58)) % 128;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable e;
                    remoteCall: {
                        try {
                            // getPackedPositionGroup(0L) is 0 and lastIndexOf on an empty string
                            // is -1, so decodeKeyed receives 0 and char 15173.
                            data.writeInterfaceToken(decodeKeyed(ExpandableListView.getPackedPositionGroup(0L),
                                    (char) (TextUtils.lastIndexOf("", '0') + 15174),
                                    "",
                                    "", "").intern());
                            data.writeByteArray(bs);
                            // Code 1 and flags 0 make a synchronous call that Stub.onTransact
                            // handles in its code 1 case.
                            if (remote.transact(1, data, reply, 0)) {
                                // Breaking out of remoteCall skips the fallback and goes to
                                // reading the reply; this also happens when transact fails and no
                                // default exists.
                                break remoteCall;
                            }
                        } catch (Throwable error) {
                            e = error;
                            // Every exit, normal or thrown, recycles both parcels exactly once.
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                        proxySlot = (proxyTemp + 13) % 128;
                        int i = proxyPhase;
                        int i1 = i & 0x33;
                        int i2 = (i ^ 0x33 | i1) << 1;
                        int i3 = -((i | 0x33) & ~i1);
                        proxyMode = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
                        try {
                            if (Stub.getDefaultImpl() == null) {
                                break remoteCall;
                            }
                        } catch (Throwable error) {
                            e = error;
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                        proxySlot = (proxyTemp + 25) % 128;
                        int i4 = proxyPhase;
                        proxyMode = (-2 - ~((i4 ^ 0x74) + ((i4 & 0x74) << 1))) % 128;
                        byte[] result;
                        try {
                            // getDefaultImpl is called again here, so it advances the Stub
                            // counters a second time.
                            result = Stub.getDefaultImpl().transform(bs);
                        } catch (Throwable error) {
                            e = error;
                            reply.recycle();
                            data.recycle();
                            throw e;
                        }
                        reply.recycle();
                        data.recycle();
                        int i5 = proxyMode + 45;
                        proxyPhase = i5 % 128;
                        if (i5 % 2 == 0) {
                            throw null;
                        }
                        proxySlot = (proxyTemp + 121) % 128;
                        return result;
                    }
                    byte[] result;
                    try {
                        // readException rethrows any exception the Stub reported before the result
                        // is read.
                        reply.readException();
                        result = reply.createByteArray();
                        // Copies the echoed input into bs; Parcel throws if the echoed length
                        // differs from bs.length.
                        reply.readByteArray(bs);
                    } catch (Throwable error) {
                        e = error;
                        reply.recycle();
                        data.recycle();
                        throw e;
                    }
                    reply.recycle();
                    data.recycle();
                    int current = proxyMode;
                    int i = current & 0x5d;
                    int i1 = current ^ 0x5d | i;
                    int i2 = (i & i1) + (i1 | i);
                    int i3 = i2 % 128;
                    proxyPhase = i3;
                    if (i2 % 2 != 0) {
                        proxySlot = (proxyTemp + 115) % 128;
                    }
                    int i4 = i3 & 0x1f;
                    int i5 = i3 ^ 0x1f | i4;
                    int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                    proxyMode = i6 % 128;
                    if (i6 % 2 != 0) {
                        int i7 = 41 / 0;
                    }
                    return result;
                } catch (Throwable thrown) {
                    // RemoteException and unchecked failures alike pass through unchanged.
                    throw sneakyThrow(thrown);
                }
            }

            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
