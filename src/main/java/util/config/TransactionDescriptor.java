/*
 * Describes one authentication operation by a non-negative id, a list of field types and a set of
 * domains, and hands out EntryBuilder instances bound to itself. Its getters return the stored
 * fields themselves, and each call also advances static counters (round, tick, phase, mark) shared
 * by every instance. Whether several methods return or throw depends on the parity of these new
 * values. Text such as the error message and the description prefix comes from decode, which maps
 * codes through a static char table under CipherState3's lock.
 */
package util.config;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.EnumSet;
import java.util.List;

import util.api.AuthEntrySet;
import util.api.AuthOperation;
import util.api.FieldType;
import util.cipher.AuthUtils;
import util.codec.CipherState3;

public class TransactionDescriptor implements AuthOperation {

    private static boolean useChars;
    private static int round = 1;
    private static char[] table;
    private static boolean useBytes;
    private static int offset;
    private static int phase;
    private static int mark;
    private static int tick;
    private int id;
    private List<FieldType> primitives;
    private EnumSet<AuthOperation.Domain> domains;

    static {
        // initTables must run first because decode reads the table, the offset and the mode flags.
        // tick then starts at (1 + 51) % 128 = 52.
        initTables();
        phase = 0;
        mark = 1;
        tick = (round + 51) % 128;
    }

    public TransactionDescriptor(int id, List<FieldType> primitives, EnumSet<AuthOperation.Domain> domains) {
        AuthUtils.call(new Object[]{});
        AuthUtils.call(new Object[]{});
        // Zero is accepted and only negative ids are rejected; the exception message comes from
        // decode.
        if (id < 0) {
            throw new IllegalArgumentException(decode("",
                    null, null, 126 - TextUtils.lastIndexOf("", '0', 0)).intern());
        }
        this.id = id;
        this.primitives = primitives;
        this.domains = domains;
    }

    private static String decode(String chars, int[] codes, String text, int shift) {
        try {
            char[] crypted = text == null ? null : text.toCharArray();
            byte[] bytesFinal = chars == null ? null : chars.getBytes("");
            String result;
            // The loop position and length live in CipherState3's static fields, so the shared
            // lock keeps concurrent decodes from overwriting each other's progress.
            synchronized (CipherState3.lock) {
                char[] table = TransactionDescriptor.table;
                int offset = TransactionDescriptor.offset;
                // initTables sets useBytes, so this is the branch taken. It reads the input
                // backwards, so out[0] comes from the last byte; each code plus shift indexes the
                // table and offset is subtracted.
                if (useBytes) {
                    char[] out = new char[CipherState3.length = bytesFinal.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        int target = CipherState3.index;
                        int last = CipherState3.length - 1;
                        int current = CipherState3.index;
                        out[target] = (char) (table[bytesFinal[last - current] + shift] - offset);
                        CipherState3.index = current + 1;
                    }
                    return new String(out);
                }
                if (useChars) {
                    char[] out = new char[CipherState3.length = crypted.length];
                    CipherState3.index = 0;
                    while (CipherState3.index < CipherState3.length) {
                        int target = CipherState3.index;
                        int last = CipherState3.length - 1;
                        int current = CipherState3.index;
                        out[target] = (char) (table[crypted[last - current] - shift] - offset);
                        CipherState3.index = current + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[CipherState3.length = codes.length];
                CipherState3.index = 0;
                while (CipherState3.index < CipherState3.length) {
                    int target = CipherState3.index;
                    int last = CipherState3.length - 1;
                    int current = CipherState3.index;
                    out[target] = (char) (table[codes[last - current] - shift] - offset);
                    CipherState3.index = current + 1;
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Initialize inline tables
    static void initTables() {
        useBytes = true;
        table = new char[]{};
        useChars = true;
        offset = 227;
    }

    @Override
    public AuthEntrySet createTransactionData() {
        // The builder keeps this descriptor as its template.
        EntryBuilder builder = new EntryBuilder(this);
        int current = tick;
        // With the starting tick of 52, next is 103, so round becomes 103 and the odd case runs.
        int next = current + 51;
        round = next % 128;
        if (next % 2 == 0) {
            int state = mark;
            int mixed = (~state | 0x73) & (state ^ 0xffffff8c);
            int zero = -(-0);
            int sum = (mixed | zero) - (mixed & zero);
            phase = sum - 3786;
            if (sum * 2 != 0) {
                int trap = 24 / 0;
                return builder;
            }
        } else {
            int state = mark;
            int mixed = state & ~0x41 | ~state & 0x41;
            int doubled = -(-((state & 0x41) << 1));
            // Reduces to mark + 65; with mark 1 the sum is 66, so phase is 66. That even sum lets
            // the method set round to (52 + 7) % 128 = 59 and return the builder.
            int sum = (mixed & doubled) + (doubled | mixed);
            phase = sum % 128;
            if (sum % 2 != 0) {
                int trap = 24 / 0;
                return builder;
            }
        }
        current += 7;
        round = current % 128;
        return builder;
    }

    @Override
    public String getDescription() {
        // getId runs while this expression is built, so the tick read on the next line is the
        // value getId has just set.
        String description = decode("",
                null, null, Color.argb(0, 0, 0, 0) + 127).intern() + getId();
        int next = (tick + 79) % 128;
        round = next;
        int state = mark + 101;
        phase = state % 128;
        if (state % 2 != 0) {
            next += 57;
            tick = next % 128;
        }
        return description;
    }

    @Override
    public EnumSet<AuthOperation.Domain> getDomains() {
        int current = tick;
        round = (current + 109) % 128;
        int state = mark;
        // Reduces to mark + 1, so with mark 1 parity is 2 and mark becomes 87. That odd sum lets
        // the method return the stored set.
        int parity = phase = ((state ^ 1) + ((state & 1) << 1)) % 128;
        EnumSet<AuthOperation.Domain> domains = this.domains;
        int next = (current + 7) % 128;
        round = next;
        int sum = parity + 85;
        mark = sum % 128;
        if (sum % 2 == 0) {
            next += 105;
            tick = next % 128;
            throw null;
        }
        current += 45;
        round = current % 128;
        return domains;
    }

    @Override
    public int getId() {
        // round becomes tick + 7, and tick becomes that round + 21, both modulo 128.
        tick = ((round = (tick + 7) % 128) + 21) % 128;
        int state = mark;
        int common = state & 0x6f;
        int merged = -(-(state ^ 0x6f | common));
        // Reduces to mark + 111; with mark 1 it is 112, which is even, so this check passes.
        int sum = (common ^ merged) + ((common & merged) << 1);
        phase = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        int id = this.id;
        // Reduces to mark + 61; with mark 1 it is 62, so phase is 62 and the id is returned.
        int next = (state & 0x3e) + (state | 0x3e) - 1;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return id;
    }

    @Override
    public List<FieldType> getPrimitives() {
        int state = mark;
        // With the next line this yields mark + 87; with mark 1 next is 88, which is even, so the
        // else branch returns primitives.
        int sum = ((state | 0x58) << 1) - (state ^ 0x58);
        int next = ~sum + (sum << 1);
        phase = next % 128;
        List<FieldType> list;
        if (next % 2 != 0) {
            int current = round;
            tick = (current + 53) % 128;
            list = primitives;
            int trap = 25 / 0;
            tick = (current + 23) % 128;
        } else {
            list = primitives;
        }
        return list;
    }

    /**
     * Erasure makes the cast unchecked, so checked exceptions leave callers that don't declare
     * them. The return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
