/*
 * Collects AuthEntry objects for a Context by calling platform methods through reflection, and
 * passes each candidate package name to isTrustedPackage. The method and field names, and most of
 * the class names, used in those reflective calls are produced at run time by decodeString,
 * decodeChars or decodeBytes rather than written literally. The static counter and flag values are
 * shared by all methods. Nearly every step rewrites one from the other with sums reduced % 128,
 * and the parity of a result picks between branches, so the order of calls decides which names
 * decodeChars returns. Failures inside reflective calls are unwrapped and then rethrown unchanged
 * through sneakyThrow.
 */
package util.auth.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import util.auth.config2.AuthEntry;
import util.auth.result.AuthException;
import util.auth.config2.ObjectList;

/**
 * Instances hold no state of their own; getEntries and isTrustedPackage are instance methods that
 * read and write only the static fields.
 */
public final class AuthChecker {
    public static int mode;

    /**
     * Byte table read by decodeBytes; the static block replaces the null initializer through
     * initTable before any method of the class can run.
     */
    public static byte[] resultCode = null;

    /**
     * Shared state together with flag: methods derive one from the other, usually reduced % 128,
     * and use the parity of intermediate sums to choose branches; decodeChars reads it to pick how
     * each character is formed.
     */
    private static int counter;

    /**
     * Partner of counter; its value when isTrustedPackage starts seeds that method's first mix,
     * and most blocks in getEntries write it.
     */
    private static int flag;

    /**
     * XOR key in decodeString; the char cast there keeps only the low 16 bits, so the upper bits
     * never affect the result.
     */
    private static long key;

    /**
     * Divisor and subtrahend in decodeChars; with the value 1 set in the static block, subtraction
     * lowers each character by one and division leaves it unchanged.
     */
    private static int seed;

    static {
        // Runs first so that resultCode already holds its table when counter and flag are set.
        initTable();
        counter = 0;
        flag = 1;
        key = -5908352764500662798L;
        seed = 1;
    }

    /**
     * Package-private, so other classes in util.auth.login can also call it to replace resultCode
     * and mode.
     */
    static void initTable() {
        resultCode = new byte[]{};
        mode = 169;
    }

    /**
     * Builds a string of length * 2 + 8 characters from resultCode. Each output byte is the
     * running value rnd, and after it is written, the next table byte and 9 are subtracted from
     * it. rnd starts at bytesSourceIndex * 4 + 103. The table index starts at start + 4 and is
     * incremented before every read, so the first byte read is at start + 5. For example, if rnd
     * is 103 and the byte read is 5, the next character is 103 - 5 - 9 = 89.
     */
    private static String decodeBytes(int length, byte start, int bytesSourceIndex) {
        byte[] bytesSource = resultCode;
        int rnd = bytesSourceIndex * 4 + 103;
        int bytesSourceInd = start + 4;
        int strLength = length * 2 + 8;
        byte[] tmp = new byte[strLength];
        int i;
        // With no table, the start value is taken from strLength and the table index instead of
        // bytesSourceIndex.
        if (bytesSource == null) {
            i = 0;
            rnd = strLength + -bytesSourceInd - 9;
        } else {
            i = 0;
        }
        while (true) {
            bytesSourceInd++;
            int next = i + 1;
            tmp[i] = (byte) rnd;
            // Returns once strLength bytes are written and before the next table read, so
            // strLength - 1 table bytes are consumed.
            if (next == strLength) {
                // The String constructor with a high byte of 0 maps each byte to the char with the
                // same low 8 bits, so negative bytes become chars 128 to 255.
                return new String(tmp, 0);
            }
            byte readByte = bytesSource[bytesSourceInd];
            i = next;
            rnd = rnd + -readByte - 9;
        }
    }

    /**
     * Treats the first char as a per-string key: output position n - 1 is char n XORed with n
     * times that key char and with key, so the result is one char shorter than the input. For
     * example, with a key char of 3, the char at position 2 is XORed with 6 before key is applied.
     * The method also advances counter and flag, but neither affects the result.
     */
    private static String decodeString(String encString) {
        counter = (flag + 13) % 128;
        char[] encFisrtChar = encString != null ? encString.toCharArray() : null;
        char encChar = encFisrtChar[0];
        int arrLength = encFisrtChar.length;
        char[] result = new char[arrLength - 1];
        flag = (counter + 117) % 128;
        for (int n = 1; n < encFisrtChar.length; n++) {
            char dec = encFisrtChar[n];
            // n * encChar is an int and key a long; the cast back to char keeps the low 16 bits of
            // the combined XOR.
            result[n - 1] = (char) (dec ^ (n * encChar) ^ key);
        }
        return new String(result);
    }

    /**
     * Produces count characters from encString, each shifted by index and reduced by seed, and
     * then optionally rotates the array left by base and reverses it. The loop writes flag but
     * never counter, so the parity of counter + 109 fixes the formula for the whole call.
     */
    private static String decodeChars(int index, String encString, int base, boolean sort, int count) {
        char[] chars = encString != null ? encString.toCharArray() : null;

        char[] result = new char[count];

        int i = 0;
        while (i < count) {
            // When counter + 109 is even, a character comes from index % chars[i] / seed, and only
            // every 71st position is written, leaving the others as char 0.
            int step = counter + 109;
            flag = step % 128;
            if (step % 2 == 0) {
                result[i] = (char) ((result[i] = (char) (index % chars[i])) / seed);
                i += 71;
                continue;
            }
            // Odd case: with index 102 and seed 1, input char 'a' (97) becomes 97 + 102 - 1 = 198.
            result[i] = (char) ((result[i] = (char) (chars[i] + index)) - seed);
            i++;
        }

        // Rotates the decoded characters left by base positions
        if (base > 0) {
            counter = (flag + 15) % 128;
            char[] finalResult = new char[count];
            // The copy lets both arraycopy calls read the unrotated order. With count 5 and base
            // 2, abcde becomes cdeab. base must not exceed count, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(result, 0, finalResult, 0, count);
            System.arraycopy(finalResult, 0, result, count - base, base);
            System.arraycopy(finalResult, base, result, 0, count - base);
        }

        // When sort is set and counter + 17 is odd, position j takes result[count - j - 1], so the
        // array is reversed and cdeab becomes baedc.
        if (sort) {
            int step = counter + 71;
            flag = step % 128;
            int parity = step % 2;
            char[] finalResult = new char[count];

            int j = 0;
            while (j < count) {
                int next = counter + 17;
                flag = next % 128;
                if (next % 2 == 0) {
                    finalResult[j] = result[count * j >>> 1];
                    j += 48;
                    continue;
                }
                finalResult[j] = result[count - j - 1];
                ++j;
            }

            result = finalResult;
        }

        return new String(result);
    }

    /**
     * Returns the accepted entries or null. authEntries is created only when an item passes
     * isTrustedPackage, so a null or empty list, or no trusted item, yields null rather than an
     * empty ObjectList, and a null context fails with AuthException 103. flags is first passed to
     * AuthHelper.checkFlags; then its 0x1f0000 bits decide whether the call may go on, and bit
     * 0x100 limits the result to one entry.
     */
    public ObjectList<AuthEntry> getEntries(Context context, int flags) throws AuthException {
        try {
            int entryState = counter;
            // (a & b) + (a | b) equals a + b, so entryMix is counter + 0x77; with counter 0 it is
            // 119, which is odd, so the null test in the else branch runs.
            int entryMix = (entryState & 0x77) + (entryState | 0x77);
            flag = entryMix % 128;
            int entryParity = entryMix % 2;
            ObjectList<AuthEntry> authEntries = null;
            // A break out of this block means context was null and leads to AuthException 103
            // after it; the normal path returns from inside the block.
            contextCheck:
            {
                if (entryParity == 0) {
                    int trap = 6 / 0;
                    if (context == null) {
                        break contextCheck;
                    }
                } else if (context == null) {
                    break contextCheck;
                }
                // checkFlags runs before any flag bit is tested here; anything it throws reaches
                // the caller through the outer catch.
                AuthHelper.checkFlags(flags);
                int noExtraFlags;
                // noExtraFlags is 0 whenever any bit in 0x1f0000 is set; otherwise it is 1 when
                // counter + 0x73 is odd, because the xor/carry pair and the shift-minus form below
                // reduce to a plain sum.
                if ((0x1f0000 & flags) == 0) {
                    int state = counter;
                    int xor = state ^ 0x73;
                    int carry = (state & 0x73) << 1;
                    int mix = ((xor | carry) << 1) - (xor ^ carry);
                    flag = mix % 128;
                    noExtraFlags = mix % 2 == 0 ? 0 : 1;
                    // Overwrites the flag just written with counter + 0x5b, reduced % 128.
                    flag = (((state | 0x5b) << 1) - (state ^ 0x5b)) % 128;
                } else {
                    // -2 - ~x equals x - 1, so flag becomes counter + 1.
                    flag = (-2 - ~(counter + 2)) % 128;
                    noExtraFlags = 0;
                }
                int permitted;
                flagCheck:
                {
                    // permitted ends as 0 only when noExtraFlags is 0 and bit 0x10000 of flags is
                    // clear. For example, flags 0x10000 passes, flags 0x20000 fails with
                    // AuthException 117, and flags with no 0x1f0000 bit pass only when counter +
                    // 0x73 was odd.
                    if ((noExtraFlags == 0 ? 56 : 94) != 94) {
                        int state = counter;
                        flag = ((state & 0x49) + (state | 0x49)) % 128;
                        if (((0x10000 & flags) != 0 ? 16 : 26) == 26) {
                            int both = state & 0x11;
                            int either = (state | 0x11) & ~both;
                            int carry = -(-(both << 1));
                            flag = (((either | carry) << 1) - (either ^ carry)) % 128;
                            permitted = 0;
                            break flagCheck;
                        }
                    }
                    int state = flag;
                    int mix = (state & 0x1c) + (state | 0x1c);
                    // ~m + (m << 1) equals m - 1, with m being flag + 0x1c.
                    counter = (~mix + (mix << 1)) % 128;
                    permitted = 1;
                }
                if (permitted == 0) {
                    throw new AuthException(117, null);
                }
                // The string is the single argument of the reflective call on context below;
                // intern returns the pooled copy.
                String lookupName = decodeString("").intern();
                int flagState = flag;
                int lookupXor = flagState ^ 0x4b;
                int lookupCarry = (flagState & 0x4b) << 1;
                counter = ((lookupXor & lookupCarry) + (lookupXor | lookupCarry)) % 128;
                // Replaces the value just computed: (f | 0x26) * 2 - (f ^ 0x26) is f + 0x26 and -2
                // - ~x is x - 1, so counter becomes flag + 37, reduced % 128.
                counter = (-2 - ~(((flagState | 0x26) << 1) - (flagState ^ 0x26))) % 128;
                Object clazzObj;
                try {
                    Object[] params = {lookupName};
                    // Finds a one-String-argument method on a class named by decodeChars and
                    // invokes it on context; because decodeChars reads counter, the names depend
                    // on the state set just above.
                    clazzObj = Class.forName(decodeChars(102, "", 14, false, 23).intern())
                            .getMethod(decodeChars(106, "", 1, false, 16).intern(), String.class)
                            .invoke(context, params);
                } catch (Throwable e) {
                    // Unwraps the failure: a no-argument Throwable method named by decodeBytes is
                    // invoked on the caught throwable, and a non-null result is thrown in its
                    // place. If that lookup fails as well, its cause, or the lookup error itself,
                    // is thrown.
                    Throwable target;
                    try {
                        Class<Throwable> throwableClass = Throwable.class;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        target = (Throwable) throwableClass.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null)
                                .invoke(e, null);
                    } catch (Throwable lookupError) {
                        Throwable cause = lookupError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw lookupError;
                    }
                    if (target != null) {
                        throw target;
                    }
                    throw e;
                }
                if (clazzObj == null) {
                    // A null result stops the call with AuthException 102 before any list is
                    // requested.
                    throw new AuthException(102, null);
                }
                int afterState = counter;
                int afterOr = afterState | 0x39;
                flag = ((afterOr << 1) - (afterOr & ~(afterState & 0x39))) % 128;
                int afterAnd = afterState & 0x6d;
                int afterLeft = (afterState ^ 0x6d | afterAnd) << 1;
                int afterRight = -((afterState | 0x6d) & ~afterAnd);
                flag = (((afterLeft | afterRight) << 1) - (afterRight ^ afterLeft)) % 128;
                List<?> list;
                int singleMarker;
                try {
                    // 16 is boxed into params because Method.invoke takes Object arguments.
                    Object[] params = {16};
                    list = (List<?>) Class.forName(decodeString("").intern())
                            .getMethod(decodeChars(103, "", 16, false, 34).intern(), int.class)
                            .invoke(clazzObj, params);
                    // Set only when the call succeeds; 65 records that bit 0x100 of flags is set.
                    singleMarker = (flags & 0x100) != 0 ? 65 : 52;
                } catch (Throwable e) {
                    // Unwraps the failure in the same way as for the first reflective call.
                    Throwable target;
                    try {
                        Class<Throwable> throwableClass = Throwable.class;
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        target = (Throwable) throwableClass.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null)
                                .invoke(e, null);
                    } catch (Throwable lookupError) {
                        Throwable cause = lookupError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw lookupError;
                    }
                    if (target != null) {
                        throw target;
                    }
                    throw e;
                }
                // When set, only the first accepted entry is collected
                int firstOnly;
                // 52 leads to firstOnly 0 and to collecting every accepted item; 65 leads to 1.
                if (singleMarker != 65) {
                    int state = flag;
                    int both = state & 0x33;
                    int either = state ^ 0x33 | both;
                    counter = ((both ^ either) + ((either & both) << 1)) % 128;
                    firstOnly = 0;
                } else {
                    int state = counter;
                    int left = (state ^ 0x5b | state & 0x5b) << 1;
                    int right = -(~state & 0x5b | state & ~0x5b);
                    flag = ((left ^ right) + ((right & left) << 1)) % 128;
                    firstOnly = 1;
                }
                // A null or empty list skips the loop and leaves authEntries null, which is then
                // returned.
                if ((list != null ? 1 : 0) == 1) {
                    int listState = flag;
                    int listSum = (listState ^ 1) + ((listState & 1) << 1);
                    counter = listSum % 128;
                    if ((listSum % 2 != 0 ? 0 : 1) == 0) {
                        list.isEmpty();
                        throw null;
                    }
                    if ((!list.isEmpty() ? 96 : 2) == 96) {
                        Iterator<?> iterator = list.iterator();
                        int iterState = flag;
                        int iterAnd = iterState & 0x2f;
                        int iterOr = iterState ^ 0x2f | iterAnd;
                        counter = ((iterAnd & iterOr) + (iterOr | iterAnd)) % 128;
                        // authEntries stays null until an item passes isTrustedPackage, so callers
                        // must treat null as having no entries.
                        authEntries = null;
                        while ((iterator.hasNext() ? 44 : 49) == 44) {
                            int loopState = counter;
                            int loopAnd = loopState & 0x23;
                            int loopXor = (loopState | 0x23) & ~loopAnd;
                            int loopCarry = loopAnd << 1;
                            int loopMix = ((loopXor | loopCarry) << 1) - (loopXor ^ loopCarry);
                            flag = loopMix % 128;
                            Object item;
                            // loopMix reduces to counter + 0x23, and its parity selects the
                            // branch; both branches take the next item.
                            if ((loopMix % 2 == 0 ? 1 : 0) != 1) {
                                item = iterator.next();
                            } else {
                                item = iterator.next();
                                int trap = 96 / 0;
                            }
                            int itemState = flag;
                            // itemMix is flag + 0x1a - 1; its parity selects which of two
                            // differently named no-argument methods is called on the item to
                            // obtain info.
                            int itemMix = ((itemState | 0x1a) << 1) - (itemState ^ 0x1a) - 1;
                            counter = itemMix % 128;
                            int itemParity = itemMix % 2;
                            // Leaving this block skips the item. That happens when info is null,
                            // when the field read from info is null, or when isTrustedPackage
                            // rejects the package name.
                            entryCheck:
                            {
                                Object info;
                                try {
                                    if ((itemParity != 0 ? 65 : 13) != 13) {
                                        info = Class.forName(decodeString("").intern())
                                                .getMethod(decodeChars(9, "", 56, false, 124).intern(), null)
                                                .invoke(item, null);
                                        if ((info != null ? 0 : 1) != 0) {
                                            break entryCheck;
                                        }
                                    } else {
                                        info = Class.forName(decodeString("").intern())
                                                .getMethod(decodeChars(104, "", 10, false, 14).intern(), null)
                                                .invoke(item, null);
                                        if ((info != null ? 18 : 33) != 18) {
                                            break entryCheck;
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Unwraps in the same way as above, so a failing call on one
                                    // item ends the whole method instead of skipping just that
                                    // item.
                                    Throwable target;
                                    try {
                                        Class<Throwable> throwableClass = Throwable.class;
                                        byte zero = (byte) 0;
                                        byte minusOne = (byte) (zero - 1);
                                        target = (Throwable) throwableClass.getMethod(decodeBytes(zero, minusOne, (byte) (minusOne + 1)), null)
                                                .invoke(e, null);
                                    } catch (Throwable lookupError) {
                                        Throwable cause = lookupError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw lookupError;
                                    }
                                    if (target != null) {
                                        throw target;
                                    }
                                    throw e;
                                }
                                // Each later step repeats this reflective read with the same
                                // arguments instead of keeping its result in a local.
                                if ((Class.forName(decodeString("").intern())
                                        .getField(decodeChars(105, "", 11, false, 11).intern())
                                        .get(info) != null ? 64 : 49) != 49) {
                                    int state = flag;
                                    int both = state & 0x15;
                                    int either = state ^ 0x15 | both;
                                    counter = ((both & either) + (either | both)) % 128;
                                    Object details = Class.forName(decodeString("").intern())
                                            .getField(decodeChars(105, "", 11, false, 11).intern())
                                            .get(info);
                                    // The String read from details is the package name tested by
                                    // isTrustedPackage. false leaves the item out, and any
                                    // AuthException it throws, such as 104 for an empty name, ends
                                    // the call.
                                    if ((isTrustedPackage(context,
                                            (String) Class.forName(decodeChars(100, "", 15, true, 30).intern())
                                                    .getField(decodeString("").intern())
                                                    .get(details)) ? 18 : 65) == 18) {
                                        int matchState = counter;
                                        int matchMix = (matchState & 0x12) + (matchState | 0x12) - 1;
                                        flag = matchMix % 128;
                                        listCreate:
                                        {
                                            // Only guards the lazy creation: an existing
                                            // authEntries is kept, so entries accumulate across
                                            // items.
                                            if ((matchMix % 2 == 0 ? 92 : 36) != 92) {
                                                if (authEntries != null) {
                                                    break listCreate;
                                                }
                                            } else {
                                                int trap = 37 / 0;
                                                if (authEntries != null) {
                                                    break listCreate;
                                                }
                                            }
                                            authEntries = new ObjectList<>();
                                            int createState = counter;
                                            int createAnd = createState & 0x53;
                                            int createOr = -(-(createState ^ 0x53 | createAnd));
                                            flag = (((createAnd | createOr) << 1) - (createOr ^ createAnd)) % 128;
                                        }
                                        Object nameHolder = Class.forName(decodeString("").intern())
                                                .getField(decodeChars(105, "", 11, false, 11).intern())
                                                .get(info);
                                        // AuthHelper.resolve receives a String read through the
                                        // same chain used for the trust test. A null result skips
                                        // the item even though authEntries may already exist, so
                                        // the method can return an empty ObjectList.
                                        String resolved = AuthHelper.resolve(context,
                                                (String) Class.forName(decodeChars(100, "", 15, true, 30).intern())
                                                        .getField(decodeString("").intern())
                                                        .get(nameHolder));
                                        if (resolved != null) {
                                            Object valueHolder = Class.forName(decodeString("").intern())
                                                    .getField(decodeChars(105, "", 11, false, 11).intern())
                                                    .get(info);
                                            String value = (String) Class.forName(decodeChars(100, "", 15, true, 30).intern())
                                                    .getField(decodeString("").intern())
                                                    .get(valueHolder);
                                            // The entry pairs the resolved value with the String
                                            // read again through that chain.
                                            authEntries.add(new AuthEntry(resolved, value));
                                            // break leaves the while loop, not just the labelled
                                            // block, so with firstOnly set no further items are
                                            // examined.
                                            if (firstOnly != 0) {
                                                int doneState = flag;
                                                int doneXor = doneState ^ 0x6b;
                                                int doneCarry = -(-((doneState & 0x6b) << 1));
                                                counter = ((doneXor & doneCarry) + (doneCarry | doneXor)) % 128;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs after every examined item, including skipped ones, to advance
                            // flag before the next hasNext test.
                            int tailState = counter;
                            int tailAnd = tailState & 0x47;
                            int tailOr = tailState ^ 0x47 | tailAnd;
                            flag = ((tailAnd & tailOr) + (tailOr | tailAnd)) % 128;
                        }
                    }
                }
                int exitState = counter;
                int exitAnd = exitState & 0x1b;
                int exitOr = -(-(exitState ^ 0x1b | exitAnd));
                flag = (((exitAnd | exitOr) << 1) - (exitOr ^ exitAnd)) % 128;
                // Reached when context is non-null and every step succeeded; the result is null,
                // an empty list or the collected entries.
                return authEntries;
            }
            // Reached only by the break out of contextCheck, that is, when context is null.
            throw new AuthException(103, null);
        } catch (Throwable thrown) {
            // Every throwable, including AuthException, leaves unchanged; sneakyThrow itself
            // throws, so this throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true only when the lowest bit of an int field reached through the package info is
     * clear and the info's array field contains a decoded string. A NameNotFoundException from the
     * package lookup, a null info, a set bit or a null array never lead to true. A null context
     * throws AuthException 103, an empty pkg 104, a null manager 101 and a null info field 106.
     */
    private boolean isTrustedPackage(Context context, String pkg) throws AuthException {
        try {
            int entryState = flag;
            int entryXor = entryState ^ 0x7d;
            // Reduces to flag + 0x7d, since (s & b | s ^ b) is s | b and ~-x is x - 1.
            int entryMix = ((entryState & 0x7d | entryXor) << 1) - ~-entryXor - 1;
            counter = entryMix % 128;
            if (entryMix % 2 != 0) {
                throw null;
            }
            if (context == null) {
                throw new AuthException(103, null);
            }
            // TextUtils.isEmpty is true for both null and a zero-length string, so either one
            // gives AuthException 104.
            if (TextUtils.isEmpty(pkg)) {
                throw new AuthException(104, null);
            }
            int managerState = counter;
            int managerXor = managerState & ~0x39 | ~managerState & 0x39;
            int managerCarry = -(-((managerState & 0x39) << 1));
            flag = ((managerXor & managerCarry) + (managerCarry | managerXor)) % 128;
            Object manager;
            try {
                // A no-argument method named at run time is invoked on context to obtain manager.
                manager = Class.forName(decodeChars(102, "", 14, false, 23).intern())
                        .getMethod(decodeString("").intern(), null)
                        .invoke(context, null);
            } catch (Throwable e) {
                // The three bytes give decodeBytes a length of 0, a start of -1 and an index of 0,
                // the same arguments used in getEntries.
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                byte start = (byte) (minusOne + 1);
                Throwable target;
                try {
                    target = (Throwable) Throwable.class.getMethod(decodeBytes(zero, minusOne, start), null).invoke(e, null);
                } catch (Throwable lookupError) {
                    Throwable cause = lookupError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw lookupError;
                }
                if (target != null) {
                    throw target;
                }
                throw e;
            }
            if (manager == null) {
                throw new AuthException(101, null);
            }
            int infoState = flag;
            int infoMix = (((infoState ^ 0x5f | infoState & 0x5f) << 1)
                    - (~infoState & 0x5f | infoState & ~0x5f)) % 128;
            counter = infoMix;
            flag = ((infoMix & ~0x23 | ~infoMix & 0x23) - ~-(-((infoMix & 0x23) << 1)) - 1) % 128;
            Object packageInfo;
            try {
                // params[0] and params[1] fill the String and int parameters of the looked-up
                // method, with 4096 boxed.
                Object[] params = new Object[2];
                params[1] = 4096;
                params[0] = pkg;
                packageInfo = Class.forName(decodeString("").intern())
                        .getMethod(decodeString("").intern(), String.class, int.class)
                        .invoke(manager, params);
            } catch (Throwable e) {
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                byte start = (byte) (minusOne + 1);
                Throwable target;
                try {
                    target = (Throwable) Throwable.class.getMethod(decodeBytes(zero, minusOne, start), null).invoke(e, null);
                } catch (Throwable lookupError) {
                    // NameNotFoundException is caught only after unwrapping, so a missing package
                    // yields false whether it arrives as the cause or as the caught throwable
                    // itself.
                    try {
                        Throwable cause = lookupError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw lookupError;
                    } catch (PackageManager.NameNotFoundException notFound) {
                        return false;
                    }
                }
                try {
                    if (target != null) {
                        throw target;
                    }
                    throw e;
                } catch (PackageManager.NameNotFoundException notFound) {
                    return false;
                }
            }
            // A null info never leads to true; the mix below only picks between the outcomes.
            if (packageInfo == null) {
                int state = counter;
                int both = state & 0x33;
                int mixed = (both - ~(state ^ 0x33 | both) - 1) % 128;
                flag = mixed;
                int next = ((mixed ^ 0x4f | mixed & 0x4f) << 1) - (~mixed & 0x4f | mixed & ~0x4f);
                counter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return false;
            }
            // systemApp is 1 when the lowest bit of the int field is set, and 0 otherwise. Only 0
            // goes on to the array check, so a set bit ends at the final exit without returning
            // true.
            int systemApp;
            systemCheck:
            {
                notSystem:
                {
                    // A null field here throws AuthException 106 before the same field is read
                    // again for use.
                    if (Class.forName(decodeChars(98, "", 21, true, 30).intern())
                            .getField(decodeChars(105, "", 7, true, 15).intern())
                            .get(packageInfo) == null) {
                        throw new AuthException(106, null);
                    }
                    Object appInfo = Class.forName(decodeChars(98, "", 21, true, 30).intern())
                            .getField(decodeChars(105, "", 7, true, 15).intern())
                            .get(packageInfo);
                    // Only the lowest bit is tested: for example, a value of 0x81 counts as set
                    // and 0x80 as clear.
                    if ((Class.forName(decodeString("").intern())
                            .getField(decodeString("").intern())
                            .getInt(appInfo) & 1) == 0) {
                        break notSystem;
                    }
                    int state = flag;
                    counter = (((state ^ 0x4d | state & 0x4d) << 1)
                            - (~state & 0x4d | state & ~0x4d)) % 128;
                    systemApp = 1;
                    break systemCheck;
                }
                flag = (counter + 91) % 128;
                systemApp = 0;
            }
            permissionCheck:
            {
                if (systemApp != 1) {
                    int state = counter;
                    flag = ((state ^ 0x2f) - ~((state & 0x2f) << 1) - 1) % 128;
                    // This array is the one searched below; a null array goes to the exit without
                    // returning true.
                    Object[] authList = (Object[]) Class.forName(decodeChars(98, "", 21, true, 30).intern())
                            .getField(decodeChars(108, "", 20, true, 20).intern())
                            .get(packageInfo);
                    if (authList == null) {
                        break permissionCheck;
                    }
                    int listState = counter;
                    int both = listState & 0x6f;
                    int either = -(-(listState ^ 0x6f | both));
                    int mixed = (both ^ either) + ((either & both) << 1);
                    flag = mixed % 128;
                    int parity = mixed % 2;
                    List<Object> list;
                    listCheck:
                    {
                        if (parity != 0) {
                            // Arrays.asList wraps authList as a fixed-size List view, so contains
                            // can compare each element using equals.
                            list = Arrays.asList(authList);
                            if (list != null) {
                                break listCheck;
                            }
                            break permissionCheck;
                        }
                        list = Arrays.asList(authList);
                        int trap = 76 / 0;
                        if (list == null) {
                            break permissionCheck;
                        }
                    }
                    int listMix = flag + 71;
                    counter = listMix % 128;
                    int listParity = listMix % 2;
                    // listParity, taken from flag + 71, chooses which of two strings must be
                    // present. Each is built with different decodeChars arguments, so the accepted
                    // value depends on the shared state.
                    if (listParity != 0) {
                        if (!list.contains(decodeChars(5, "", 91, false, 63).intern())) {
                            break permissionCheck;
                        }
                    } else if (!list.contains(decodeChars(91, "", 23, false, 38).intern())) {
                        break permissionCheck;
                    }
                    int doneState = flag;
                    int doneXor = doneState ^ 0x51;
                    int doneLeft = (doneState & 0x51 | doneXor) << 1;
                    int doneRight = -doneXor;
                    counter = (((doneLeft | doneRight) << 1) - (doneLeft ^ doneRight)) % 128;
                    // The only path that returns true.
                    return true;
                }
            }
            // Shared exit for a set lowest bit, a null array or a missing string.
            int exitState = flag;
            int exitAnd = exitState & 0x11;
            int exitXor = (exitState | 0x11) & ~exitAnd;
            int exitCarry = exitAnd << 1;
            // counter is assigned inside the expression: exitXor plus exitCarry is flag + 0x11,
            // and exitMix adds 43 to the reduced value.
            int exitMix = (counter = ((exitXor ^ exitCarry) + ((exitXor & exitCarry) << 1)) % 128) + 43;
            flag = exitMix % 128;
            if (exitMix % 2 == 0) {
                throw null;
            }
            return false;
        } catch (Throwable thrown) {
            // AuthException and any reflective failure leave unchanged by the same route as in
            // getEntries.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail. Callers let T be inferred as
        // RuntimeException, which lets checked throwables pass without being declared.
        throw (T) thrown;
    }
}
