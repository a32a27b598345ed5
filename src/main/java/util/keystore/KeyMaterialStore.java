/*
 * Holds secret key bytes per SecretKeyRef in a per-instance HashMap. put copies arrays in and get
 * copies them out, so arrays held by the map are not handed to callers. A null array given to put,
 * or a lookup of an absent ref, ends in an exception whose message decode builds from the static
 * table. Four static int fields are rewritten during calls, and their parity selects which branch
 * runs.
 */
package util.keystore;

import java.util.HashMap;
import java.util.Map;

import util.auth10.SecretKeyRef;
import util.codec.CharCodec;

/**
 * Map from {@link SecretKeyRef} to raw byte-array key material.
 * Stores and returns clones, so callers cannot mutate the stored material.
 */
public class KeyMaterialStore implements SecretStore {
    /**
     * This is the character pool for decode. initTable sets it when the class is initialized.
     */
    private static char[] table;
    private static int stateA = 1;
    private static int stateB;
    private static int stateC;
    private static int stateD;
    /**
     * HashMap rules apply here. Entries are found through SecretKeyRef's equals and hashCode, a
     * repeated ref replaces the earlier array, and a null ref is accepted as a key.
     */
    private Map<SecretKeyRef, byte[]> store = new HashMap<>();

    static {
        initTable();
        stateB = 0;
        stateC = 1;
        stateD = (stateA + 111) % 128;
    }

    static void initTable() {
        table = new char[]{};
    }

    /**
     * A null keyBytes falls through both branches to the IllegalArgumentException. An empty array
     * is accepted and stored as an empty clone.
     */
    @Override
    public void put(SecretKeyRef ref, byte[] keyBytes) {
        stateA = (stateD + 55) % 128;
        int state = stateC;
        int masked = state & 0x21;
        // masked - ~y - 1 is masked + y. With stateC = 1, masked is 1 and y is 0x21, so mixed is 1
        // + 33 = 34, which is even, and the else branch stores the entry.
        int mixed = masked - ~(state ^ 0x21 | masked) - 1;
        stateB = mixed % 128;
        if (mixed % 2 != 0) {
            // always throws ArithmeticException
            int trap = 94 / 0;
            if (keyBytes != null) {
                store.put(ref, keyBytes.clone());
                stateA = (stateD + 49) % 128;
                stateC = (stateB + 45) % 128;
                return;
            }
        } else if (keyBytes != null) {
            store.put(ref, keyBytes.clone());
            stateA = (stateD + 49) % 128;
            stateC = (stateB + 45) % 128;
            return;
        }
        throw new IllegalArgumentException(decode(false, new int[]{},
                "")
                .intern());
    }

    /**
     * Returns a clone of the bytes stored for ref, or throws IllegalStateException with a decoded
     * message when the map has no entry for it. Callers get an independent copy, so wiping or
     * editing it leaves the stored material intact.
     */
    @Override
    public byte[] get(SecretKeyRef ref) {
        int state = stateC;
        int masked = state & 0x15;
        int merged = state ^ 0x15 | masked;
        int mixed = ((masked | merged) << 1) - (merged ^ masked);
        stateB = mixed % 128;
        if (mixed % 2 == 0) {
            int next = (stateD = (stateA + 81) % 128) + 59;
            stateA = next % 128;
            if (next % 2 != 0) {
                byte[] data = store.get(ref);
                if (data == null) {
                    throw new IllegalStateException(decode(true, new int[]{},
                            "")
                            .intern());
                }
                byte[] result = data.clone();
                int counter = (stateA + 77) % 128;
                stateD = counter;
                int shifted = stateC + 126;
                // ~shifted + 2·shifted equals shifted - 1, so check is stateC + 125.
                int check = ~shifted + (shifted << 1);
                stateB = check % 128;
                int flag;
                if (check % 2 == 0) {
                    counter += 105;
                    stateA = counter % 128;
                    if (counter % 2 != 0) {
                        flag = 0;
                    } else {
                        flag = 1;
                    }
                } else {
                    flag = 1;
                }
                if (flag != 1) {
                    return result;
                }
                // always throws ArithmeticException
                int trap = 29 / 0;
                return result;
            }
        }
        byte[] data = store.get(ref);
        throw null;
    }

    /**
     * This builds strings the same way as CbcCipher's decode. params hold offset, length, shift
     * and rotation into table. Mask unfolding, left rotation, optional reversal and per-char
     * subtraction of shift run in that order, under CharCodec.LOCK, because each loop keeps its
     * counter in the shared CharCodec.index.
     */
    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (CharCodec.LOCK) {
                int offset = params[0];
                int len = params[1];
                int shift = params[2];
                int mirror = params[3];
                char[] src = table;
                char[] chars = new char[len];
                System.arraycopy(src, offset, chars, 0, len);
                if (maskBytes != null) {
                    char[] decoded = new char[len];
                    CharCodec.index = 0;
                    char previous = '\0';
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= len) {
                            break;
                        }
                        if (maskBytes[i] == 1) {
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                        i++;
                        CharCodec.index = i;
                    }
                    chars = decoded;
                }
                if (mirror > 0) {
                    char[] copy = new char[len];
                    System.arraycopy(chars, 0, copy, 0, len);
                    int split = len - mirror;
                    System.arraycopy(copy, 0, chars, split, mirror);
                    System.arraycopy(copy, mirror, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[len];
                    CharCodec.index = 0;
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= len) {
                            break;
                        }
                        reversed[i] = chars[len - i - 1];
                        i++;
                        CharCodec.index = i;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    CharCodec.index = 0;
                    while (true) {
                        int i = CharCodec.index;
                        if (i >= len) {
                            break;
                        }
                        // params[2] is the same value as shift, read again from the array.
                        chars[i] -= params[2];
                        i++;
                        CharCodec.index = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
