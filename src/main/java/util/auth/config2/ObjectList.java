package util.auth.config2;

import util.crypto2.KeyMixer;

/**
 * A generic list stored in an Object array plus a separate element count. Public methods lock the
 * instance, and writes are refused when the list was built read-only. The four static int fields
 * are shared by every instance of any element type, so any call on one list changes the counter
 * values that other lists then read.
 */
public class ObjectList<E> {

    /**
     * Counters that drive the parity checks in every method
     */

    private static int counterA = 0;

    /**
     * Starts at 1, while counterA starts at 0. Most methods add a constant to one counter and
     * store the sum modulo 128 in another, so stored values stay within 0..127. The parity of the
     * unreduced sum picks which branch runs next.
     */
    private static int flagA = 1;

    /**
     * No initializer, so it starts at 0. It is only written as a sum modulo 128, mostly from
     * phase, and the two fields feed each other in turn.
     */
    private static int counterB;

    /**
     * Set to 45 by the static initializer before any instance exists. From then on it changes with
     * each method call.
     */
    private static int phase;


    public synchronized int size() {
        int step = counterA + 9;
        flagA = step % 128;
        // The count is captured before counterA and flagA are updated again, so the value returned
        // is the one read here.
        int result = size;
        if (step % 2 == 0) {
            int crash = 96 / 0;
        }
        int next = counterA + 19;
        flagA = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Keeps the array and its length, so capacity survives a clear and later adds reuse the same
     * slots.
     */
    public synchronized void clear() {
        int step = counterA + 71;
        flagA = step % 128;
        if (step % 2 != 0) {
            // A read-only list, such as one from values(), is rejected before any slot is touched.
            if (readOnly) {
                throw new UnsupportedOperationException();
            }
            flagA = (counterA + 57) % 128;
            // Only indices below size can hold elements, so only those slots are set to null. This
            // drops the list's references to its objects, and size then drops to 0.
            for (int i = 0; i < size; i++) {
                elements[i] = null;
            }
            size = 0;
            return;
        }
        throw null;
    }
    /**
     * Whether the list rejects changes
     */

    private boolean readOnly = false;

    /**
     * Used by values() to build a snapshot. The new list gets exactly copyFrom.length slots, with
     * no rounding through computeCapacity, so it starts full. A null array is rejected with
     * IllegalArgumentException.
     */
    private ObjectList(boolean readOnly, Object[] copyFrom) {
        if (copyFrom == null) {
            throw new IllegalArgumentException();
        }
        this.readOnly = readOnly;
        this.size = copyFrom.length;
        // A fresh array is filled from copyFrom, so later writes to copyFrom's slots do not show
        // up in this list.
        elements = new Object[size];
        copyElements(copyFrom, 0, elements, 0, elements.length);
    }

    /**
     * Constructs an empty list with the default capacity of 10.
     */
    public ObjectList() {
        // 10 passes through computeCapacity unchanged because its loop does not run when the
        // request is not above 10.
        this(10);
    }

    /**
     * Constructs a list with capacity <code>capacity</code>, appropriately
     * adjusted. This is the size the collection can grow to before it is
     * resized.
     */
    public ObjectList(int capacity) {
        // computeCapacity never returns less than 10, so ObjectList(0) still gets 10 slots. A
        // negative capacity throws IllegalArgumentException.
        capacity = computeCapacity(capacity);
        elements = new Object[capacity];
    }

    // Grows the capacity from 10 in steps until it covers the requested one
    private int computeCapacity(int capacity) {
        // The counter updates before the capacity check do not affect the result. Only the loop
        // further down sets the returned value.
        counterB = (phase + 0x11) % 128;
        phase = (counterB + 0x1d) % 128;
        int step = counterA + 63;
        int flag = step % 128;
        flagA = flag;
        if (step % 2 != 0) {
            counterB = (phase + 0x53) % 128;
            // The message is decoded text followed by the rejected value.
            if (capacity < 0) {
                throw new IllegalArgumentException(decodeString("", "", "", 0, '\u7af4').intern() + capacity);
            }
            phase = (counterB + 0x13) % 128;
            int next = phase + 0x2b;
            counterB = next % 128;
            adjust:
            {
                if (next % 2 != 0) {
                    int widened = (flag | 0x3d) + 1;
                    int mixed = widened - (~widened >> 1);
                    // Java uses only the low five bits of an int shift distance, so 14819 shifts
                    // by 3.
                    counterA = mixed >>> 14819;
                    if (mixed / 2 != 0) {
                        phase = (counterB + 0x2d) % 128;
                        break adjust;
                    }
                } else {
                    int mixed = flag + 0x5e;
                    counterA = mixed % 128;
                    if (mixed % 2 != 0) {
                        phase = (counterB + 0x2d) % 128;
                        break adjust;
                    }
                }
                counterB = (phase + 0x19) % 128;
                phase = (counterB + 0x6d) % 128;
                counterB = (phase + 0x61) % 128;
            }
            // Every result starts at 10 and only grows, so a request of 10 or less returns 10. A
            // larger request returns the first value reached that is at least the request.
            int result = 10;
            while (result < capacity) {
                int current = counterB;
                phase = (current + 0x4f) % 128;
                int probe = counterA + 0x77;
                flagA = probe % 128;
                // The step size depends on the counters, not on the request. With even probes, 15
                // goes 10, 12, 14, 16 and returns 16. With odd probes it goes 10, 20 and returns
                // 20. The same request can give different capacities on different calls.
                if (probe % 2 == 0) {
                    counterB = ((current + 19) % 128 + 0x6d) % 128;
                    result += 2;
                    phase = (counterB + 125) % 128;
                } else {
                    phase = (current + 25) % 128;
                    counterB = (phase + 0x71) % 128;
                    result += 10;
                    phase = (counterB + 0x63) % 128;
                }
                phase = (counterB + 0x69) % 128;
            }
            phase = (counterB + 0x71) % 128;
            counterB = (phase + 0x77) % 128;
            phase = (counterB + 0x55) % 128;
            int check = counterA + 0x69;
            flagA = check % 128;
            if (check % 2 == 0) {
                counterB = (phase + 0x25) % 128;
                phase = (counterB + 0x19) % 128;
            }
            return result;
        }
        counterB = (phase + 0x59) % 128;
        counterB = (phase + 0x37) % 128;
        throw null;
    }

    /**
     * Adds the argument at the end of the list.
     */
    public synchronized boolean add(E obj) {
        int step = counterA + 79;
        flagA = step % 128;
        if (step % 2 == 0) {
            boolean locked = readOnly;
            int crash = 98 / 0;
            if (!locked) {
                // The slot at index size must exist before the write. ensureCapacity grows the
                // array first when size + 1 exceeds its length.
                ensureCapacity(size + 1);
                elements[size++] = obj;
                counterA = (flagA + 117) % 128;
                return true;
            }
        } else if (!readOnly) {
            ensureCapacity(size + 1);
            // Writes at the old size and then increments it, so appended elements stay packed from
            // index 0 with no gaps.
            elements[size++] = obj;
            counterA = (flagA + 117) % 128;
            return true;
        }
        // Reached when the list is read-only. The element is not stored and size is unchanged.
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves the element at the position specified
     *
     * @param index
     *            the index of the element to retrieve
     * @return the element at the specified position
     */
    public synchronized E get(int index) {
        int step = flagA + 41;
        counterA = step % 128;
        E element;
        if (step % 2 != 0) {
            checkIndex(index);
            element = elementAt(index);
            int crash = 93 / 0;
        } else {
            // The bounds check must come first because elementAt reads the array directly without
            // comparing against size.
            checkIndex(index);
            element = elementAt(index);
        }
        // element was read before this update, so the counter change cannot alter what is
        // returned.
        counterA = (flagA + 55) % 128;
        return element;
    }

    /**
     * Builds the text for IndexOutOfBoundsException from two decoded fragments, the rejected index
     * and the current size. The counter steps after the concatenation do not change the message.
     */
    private String outOfBoundsMessage(int index) {
        phase = (counterB + 71) % 128;
        counterB = (phase + 0x51) % 128;
        String message = decodeString("", "", "", 1282325405, '\0').intern() + index
                + decodeString("", "", "", 0, '\0').intern() + size;
        int start = phase;
        counterB = (start + 0x7b) % 128;
        int step = start + 107;
        counterB = step % 128;
        settle:
        {
            if (step % 2 != 0) {
                int shifted = (counterA & 0x27) + 1 << (counterA & ~0x27);
                flagA = shifted / 12950;
                if (shifted / 5 == 0) {
                    counterB = (start + 0x39) % 128;
                    break settle;
                }
            } else {
                int mixed = counterA + 0x39;
                flagA = mixed % 128;
                if (mixed % 2 == 0) {
                    counterB = (start + 0x39) % 128;
                    break settle;
                }
            }
            phase = (counterB + 0x3b) % 128;
        }
        int last = counterB + 0x67;
        phase = last % 128;
        if (last % 2 == 0) {
            int crash = 95 / 0;
        }
        return message;
    }

    /**
     * The cast to E is unchecked because of erasure. A wrong element type is not caught here and
     * surfaces only where the caller uses the value as an E.
     */
    @SuppressWarnings("unchecked")
    E elementAt(int index) {
        phase = (counterB + 0x3d) % 128;
        counterB = (phase + 0x33) % 128;
        int step = counterB + 23;
        phase = step % 128;
        if (step % 2 == 0) {
            int shifted = (counterA ^ 0x35) >>> ((counterA | 0x35) >>> 1);
            int mixed = shifted >>> shifted / 0;
            flagA = mixed / 17484;
            if (mixed * 5 != 0) {
                phase = (counterB + 0x35) % 128;
            } else {
                phase = (counterB + 0x2f) % 128;
                counterB = (phase + 0x49) % 128;
            }
        } else {
            int mixed = counterA + 0x33;
            flagA = mixed % 128;
            if (mixed % 2 != 0) {
                phase = (counterB + 0x35) % 128;
            } else {
                phase = (counterB + 0x2f) % 128;
                counterB = (phase + 0x49) % 128;
            }
        }
        // Reads the slot without any bounds test, so callers such as get must have validated index
        // through checkIndex.
        Object element = elements[index];
        counterB = (phase + 0x65) % 128;
        phase = (counterB + 15) % 128;
        int check = flagA + 0x4d;
        counterA = check % 128;
        if (check % 2 != 0) {
            phase = (counterB + 0x47) % 128;
            counterB = (phase + 0x45) % 128;
        } else {
            counterB = (phase + 0x6d) % 128;
        }
        counterB = (phase + 0x39) % 128;
        return (E) element;
    }

    /**
     * Validates an index against the element count before get reads the slot.
     */
    private void checkIndex(int index) {
        counterB = (phase + 79) % 128;
        phase = (counterB + 0x5d) % 128;
        int start = phase;
        counterB = (start + 97) % 128;
        int step = counterA + 0x13;
        flagA = step % 128;
        int next;
        if (step % 2 == 0) {
            counterB = (start + 21) % 128;
            next = counterB + 0x65;
        } else {
            next = counterB + 0x11;
        }
        phase = next % 128;
        // The limit is size, not elements.length, so spare-capacity slots past the last element
        // count as out of range. For example, with size 3 and 10 slots, index 3 is rejected.
        if (index >= size) {
            counterB = (phase + 0x23) % 128;
            // The message is built before throwing and includes both index and size.
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        int settled = (phase + 0x65) % 128;
        counterB = settled;
        int probe = settled + 5;
        int current = probe % 128;
        phase = current;
        verify:
        {
            if (probe % 2 == 0) {
                int mixed = (counterA ^ 0x37) + ~(counterA ^ 0x37);
                flagA = mixed * 18435;
                if (mixed >>> 4 == 0) {
                    break verify;
                }
            } else {
                int mixed = counterA + 0x53;
                flagA = mixed % 128;
                if (mixed % 2 == 0) {
                    break verify;
                }
            }
            counterB = (current + 0x3d) % 128;
            counterB = (current + 0x79) % 128;
            int last = current + 0x11;
            counterB = last % 128;
            if (last % 2 != 0) {
                throw null;
            }
            return;
        }
        phase = (settled + 0x5d) % 128;
        counterB = (phase + 47) % 128;
        throw null;
    }

    /**
     * Called by add with size + 1 before each write. It leaves the array as is when it is already
     * long enough; otherwise it replaces it with a larger copy.
     */
    private void ensureCapacity(int minCapacity) {
        phase = (counterB + 0x67) % 128;
        int step = phase + 0x4b;
        int current = step % 128;
        counterB = current;
        done:
        {
            resize:
            {
                compare:
                {
                    if (step % 2 != 0) {
                        int mixed = (~flagA | 0x20 ^ ~flagA) * ((flagA | 0x20) % 1);
                        counterA = mixed + 0x589b;
                        if (mixed >> 5 == 0) {
                            break compare;
                        }
                    } else {
                        int mixed = flagA + 5;
                        counterA = mixed % 128;
                        if (mixed % 2 == 0) {
                            break compare;
                        }
                    }
                    current += 84;
                    int shifted = (current - 1) % 128;
                    phase = shifted;
                    counterB = (shifted + 0x67) % 128;
                    if (minCapacity >> elements.length > 0) {
                        counterB = (shifted + 7) % 128;
                        counterB = (shifted + 1) % 128;
                        break resize;
                    }
                    phase = (counterB + 1) % 128;
                    break done;
                }
                current += 63;
                int shifted = current % 128;
                phase = shifted;
                // When minCapacity is at most the current length, control jumps past the resize.
                // For example, with 10 slots and minCapacity 10, nothing is allocated.
                if (minCapacity - elements.length <= 0) {
                    counterB = (shifted + 0x59) % 128;
                    break done;
                }
                counterB = (shifted + 0x4b) % 128;
                phase = (counterB + 0x21) % 128;
            }
            int check = counterA + 0x7d;
            flagA = check % 128;
            if (check % 2 == 0) {
                phase = (counterB + 0x23) % 128;
                counterB = (phase + 0x71) % 128;
                grow(computeCapacity(minCapacity), elements.length);
                int crash = 95 / 0;
            } else {
                phase = (counterB + 7) % 128;
                counterB = (phase + 73) % 128;
                // Passing the old length copies every existing slot, including unused null ones.
                // For example, adding an eleventh element to a full 10-slot array requests
                // computeCapacity(11), which is 12 or 20. The ten old entries land at indices
                // 0..9.
                grow(computeCapacity(minCapacity), elements.length);
                phase = (counterB + 0x67) % 128;
            }
            int next = flagA + 0xd;
            counterA = next % 128;
            if (next % 2 != 0) {
                counterB = ((counterB + 0x63) % 128 + 0x2d) % 128;
                phase = (counterB + 0x6b) % 128;
            } else {
                phase = (counterB + 113) % 128;
            }
        }
        int settled = counterB;
        phase = (settled + 0x59) % 128;
        int probe = flagA + 0x21;
        counterA = probe % 128;
        if (probe % 2 != 0) {
            phase = (settled + 1) % 128;
        } else {
            phase = (settled + 0x35) % 128;
        }
        int last = settled + 0x51;
        phase = last % 128;
        if (last % 2 == 0) {
            int crash = 0 / 0;
        }
    }

    /**
     * Allocates an array of newCapacity slots, copies the first oldLength entries across in order
     * and swaps it in as elements. newCapacity must be at least oldLength. ensureCapacity ensures
     * this because computeCapacity returns at least minCapacity, which exceeds the old length.
     */
    private void grow(int newCapacity, int oldLength) {
        phase = (counterB + 0x3d) % 128;
        counterB = (phase + 0x4d) % 128;
        phase = (counterB + 93) % 128;
        int step = counterA + 0x29;
        flagA = step % 128;
        if (step % 2 == 0) {
            phase = (counterB + 0x55) % 128;
            counterB = (phase + 0x7b) % 128;
        } else {
            phase = (counterB + 69) % 128;
        }
        Object[] newElements = new Object[newCapacity];
        copyElements(elements, 0, newElements, 0, oldLength);
        // From this point the old array is no longer referenced by the list, and all reads and
        // writes go to the new one.
        elements = newElements;
        int current = phase;
        counterB = (current + 0x25) % 128;
        int check = flagA + 0x19;
        counterA = check % 128;
        if (check % 2 != 0) {
            counterB = (current + 0x75) % 128;
            phase = (counterB + 37) % 128;
            throw null;
        }
        phase = ((current + 0x51) % 128 + 49) % 128;
        int last = phase + 0x11;
        counterB = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
    }

    /**
     * Copies n entries one at a time in ascending order. Each index i moves from src[srcPos + i]
     * to dest[destPost + i]. Both arrays are passed as Object and cast below, so anything other
     * than an Object array fails with ClassCastException. With n of 0, no slot is written.
     */
    private void copyElements(Object src, int srcPos, Object dest, int destPost, int n) {
        phase = (counterB + 0x37) % 128;
        counterB = (phase + 0x77) % 128;
        phase = (counterB + 0x13) % 128;
        int step = counterA + 0x51;
        int flag = step % 128;
        flagA = flag;
        if (step % 2 != 0) {
            phase = (counterB + 0x67) % 128;
        }
        // The casts happen before the loop, so an argument of the wrong type fails before any
        // element is copied.
        Object[] from = (Object[]) src;
        Object[] to = (Object[]) dest;
        int start = phase;
        int next = start + 39;
        counterB = next % 128;
        boolean settle;
        prepared:
        {
            parity:
            {
                if (next % 2 != 0) {
                    int high = (flag | 0x6a) << 1;
                    int low = -(flag ^ 0x6a);
                    int mixed = (high | low) << ((high ^ low) + 1);
                    counterA = mixed >>> 30955;
                    if (mixed / 3 == 0) {
                        break parity;
                    }
                } else {
                    int mixed = flag + 0x21;
                    counterA = mixed % 128;
                    if (mixed % 2 == 0) {
                        break parity;
                    }
                }
                int sum = start + 9;
                counterB = sum % 128;
                settle = sum % 2 != 0;
                phase = (counterB + 3) % 128;
                break prepared;
            }
            phase = (counterB + 0x51) % 128;
            counterB = (phase + 0x3d) % 128;
            settle = true;
        }
        if (settle) {
            phase = (counterB + 37) % 128;
        }
        int i = 0;
        while (true) {
            boolean finished;
            // The loop ends only when i reaches n. Each element copy is followed by i++, so i
            // counts the copies made.
            if (i < n) {
                phase = (counterB + 0x55) % 128;
                counterB = (phase + 0x31) % 128;
                finished = false;
            } else {
                int before = phase;
                counterB = (before + 0x25) % 128;
                counterB = (before + 0x51) % 128;
                finished = true;
            }
            if (finished) {
                phase = (counterB + 0xf) % 128;
                int probe = phase + 0x25;
                int current = probe % 128;
                counterB = current;
                int outcome;
                result:
                {
                    mixing:
                    {
                        if (probe % 2 == 0) {
                            int mixed = counterA + 0x5b;
                            flagA = mixed % 128;
                            if (mixed % 2 != 0) {
                                break mixing;
                            }
                        } else {
                            int mixed = (counterA ^ 0x3f) + (counterA | 0x3f);
                            flagA = mixed % 24960;
                            if (mixed << 4 != 0) {
                                break mixing;
                            }
                        }
                        phase = (current + 3) % 128;
                        int sum = phase + 0x6d;
                        counterB = sum % 128;
                        outcome = sum % 2 != 0 ? 89 : 64;
                        break result;
                    }
                    counterB = ((current + 0x3f) % 128 + 0x51) % 128;
                    phase = (counterB + 5) % 128;
                    outcome = 80;
                }
                if (outcome == 64) {
                    throw null;
                }
                int last = phase + 87;
                counterB = last % 128;
                if (last % 2 != 0) {
                    throw null;
                }
                return;
            }
            int mixed = flagA + 0x15;
            counterA = mixed % 128;
            if (mixed % 2 == 0) {
                phase = (counterB + 0x27) % 128;
            }
            // This is the only line that moves data. The counter arithmetic around it does not
            // change which slots are read or written.
            to[destPost + i] = from[srcPos + i];
            i++;
            int current = counterB;
            int probe = current + 0x17;
            phase = probe % 128;
            int branch;
            advance:
            {
                if (probe % 2 == 0) {
                    int shifted = (flagA | 0x6d) << (flagA & 0x6d);
                    int bumped = shifted + 1;
                    counterA = bumped >> 23547;
                    if ((bumped ^ 0xfffffffb) + ((bumped & ~4) << 1) != 0) {
                        phase = (current + 0x29) % 128;
                        branch = 0;
                        break advance;
                    }
                } else {
                    int sum = flagA + 0x5b;
                    counterA = sum % 128;
                    if (sum % 2 != 0) {
                        phase = (current + 0x29) % 128;
                        branch = 0;
                        break advance;
                    }
                }
                int last = current + 0x2b;
                phase = last % 128;
                branch = last % 2 != 0 ? 1 : 0;
            }
            if (branch != 1) {
                counterB = (phase + 0x45) % 128;
                continue;
            }
            counterB = (phase + 0x61) % 128;
        }
    }

    /**
     * Returns a read-only snapshot holding the first size elements, in order. The elements are
     * copied into a temporary array of exactly size slots. The private constructor then copies
     * that again, so later adds or clears on this list do not show up in the snapshot.
     */
    public ObjectList<E> values() {
        phase = (counterB + 0x37) % 128;
        counterB = (phase + 0x5f) % 128;
        int length = size;
        // The array is sized by size, not capacity, so unused slots are left out. An empty list
        // gives a zero-length snapshot, which the constructor accepts.
        Object[] objects = new Object[length];
        copyElements(elements, 0, objects, 0, length);
        // true marks the new list as read-only, so add and clear on it throw
        // UnsupportedOperationException. get and size still work.
        ObjectList<E> result = new ObjectList<>(true, objects);
        int current = (phase + 0x19) % 128;
        counterB = current;
        phase = (current + 0x3b) % 128;
        int step = flagA + 0x61;
        counterA = step % 128;
        boolean done;
        if (step % 2 != 0) {
            counterB = (phase + 0x77) % 128;
            counterB = (phase + 0x3b) % 128;
            done = false;
        } else {
            phase = (current + 0x1f) % 128;
            int sum = current + 0x41;
            phase = sum % 128;
            done = sum % 2 != 0;
        }
        if (done) {
            phase = (counterB + 65) % 128;
            return result;
        }
        int crash = 73 / 0;
        int last = phase + 0x23;
        counterB = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return result;
    }

    static {
        // (45 << 1) - 45 is 45, so phase starts at 45. Because 45 is odd, the even branch below is
        // skipped.
        int seed = (45 << 1) - 45;
        phase = seed % 128;
        if (seed % 2 == 0) {
            int crash = 52 / 0;
        }
    }
    /**
     * The objects stored in the list
     */

    private Object[] elements; // not null

    /**
     * The number of elements currently in the list
     */

    private int size; // 0 <=

    /**
     * The character used to decode the encoded String
     */

    private static char keyChar = '\u6fca';

    /**
     * Mask combined into each decoded character
     */

    private static int maskInt;

    /**
     * Mask combined into each decoded character
     */

    private static long maskLong;

    // Decodes the encoded string with two key arrays derived from key and seed
    private static String decodeString(String seed, String encoded, String key, int keyOffset, char firstKey) {
        phase = (counterB + 0x35) % 128;
        counterB = (phase + 7) % 128;
        int step = phase + 0x7b;
        int current = step % 128;
        counterB = current;
        prepare:
        {
            if (step % 2 != 0) {
                int crash = 79 / 0;
                if (key == null) {
                    phase = (current + 0x73) % 128;
                    break prepare;
                }
            } else if (key == null) {
                phase = (current + 0x73) % 128;
                break prepare;
            }
            int next = phase + 0x53;
            counterB = next % 128;
            phase = (counterB + 61) % 128;
        }
        // A null key yields a null array here rather than an exception. The same holds for encoded
        // and seed below.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] data;
        if (encoded != null) {
            phase = (counterB + 119) % 128;
            data = encoded.toCharArray();
            counterB = (phase + 0x69) % 128;
            int mixed = counterB + 0x47;
            int settled = mixed % 128;
            phase = settled;
            if (mixed % 2 == 0) {
                int widened = counterA + 0x59;
                int masked = widened | 0xffff8656;
                flagA = (masked << 1) - (masked & ~(widened & ~0x79a9));
                if (widened << 4 == 0) {
                    counterB = (settled + 0x7d) % 128;
                }
            } else {
                int sum = counterA + 0x5d;
                flagA = sum % 128;
                if (sum % 2 == 0) {
                    counterB = (settled + 0x7d) % 128;
                }
            }
        } else {
            counterB = (phase + 0x3b) % 128;
            data = null;
        }
        char[] seedChars;
        if (seed != null) {
            counterB = (phase + 45) % 128;
            counterB = (phase + 87) % 128;
            seedChars = seed.toCharArray();
            phase = (counterB + 0x59) % 128;
        } else {
            phase = (counterB + 0x19) % 128;
            counterB = (phase + 69) % 128;
            seedChars = null;
        }
        // Working copies are handed to KeyMixer.encrypt, so whatever that call changes in them
        // does not reach keyChars or seedChars.
        char[] first = keyChars.clone();
        char[] second = seedChars.clone();
        // Before any characters are produced, the first key character is XORed with firstKey and
        // the third seed character is shifted by keyOffset.
        first[0] ^= firstKey;
        second[2] = (char) (second[2] + (char) keyOffset);
        int length = data.length;
        // The output has exactly as many characters as the encoded input, one position per input
        // character.
        char[] decrypted = new char[length];
        phase = (counterB + 93) % 128;
        int i = 0;
        while (true) {
            int state = counterB;
            boolean finished;
            // The loop runs while i is below the input length. Once i reaches it, the array filled
            // so far is turned into the returned String.
            if (i < length) {
                phase = (state + 0x3b) % 128;
                int next = phase + 61;
                counterB = next % 128;
                finished = next % 2 != 0;
            } else {
                phase = (state + 0x31) % 128;
                finished = true;
            }
            if (finished) {
                String result = new String(decrypted);
                phase = (counterB + 13) % 128;
                int last = phase + 0x37;
                counterB = last % 128;
                if (last % 2 != 0) {
                    throw null;
                }
                return result;
            }
            int probe = counterA + 0x45;
            flagA = probe % 128;
            boolean plain;
            if (probe % 2 == 0) {
                int next = phase + 0x27;
                counterB = next % 128;
                plain = next % 2 != 0;
            } else {
                int before = counterB;
                phase = (before + 0x19) % 128;
                phase = (before + 0x45) % 128;
                plain = true;
            }
            if (!plain) {
                // KeyMixer.encrypt receives both working arrays and the current index before each
                // character is produced.
                KeyMixer.encrypt(first, second, i);
                decrypted[i] = (char) (int) (((data[i] & first[(i >>> 3) * 4] | maskLong) & maskInt) - keyChar);
                i += 0x17;
                continue;
            }
            // KeyMixer.encrypt is called again with the same arguments for this path's character.
            KeyMixer.encrypt(first, second, i);
            // In this path each output character is the input character XORed with one of the
            // first four entries of the working key array, then with maskLong, maskInt and
            // keyChar. The entry is (i + 3) % 4, so index 0 uses entry 3, index 1 uses entry 0 and
            // index 5 uses entry 0 again.
            decrypted[i] = (char) (int) ((data[i] ^ first[(i + 3) % 4]) ^ maskLong ^ maskInt ^ keyChar);
            // This path advances one position per character, so each index of the output is
            // written once.
            i++;
        }
    }

}
