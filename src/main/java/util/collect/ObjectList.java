/*
 * Keeps elements in a growable Object array with a size count. add, get, size and clear are
 * synchronized, and add grows the array through ensureCapacity, calculateCapacity and resizeArray
 * before writing. transform builds message text from a seed, a data string, a rotation offset and
 * an optional reversal. The static stateA and stateB are shared by every instance, and many
 * methods branch on their parity.
 */
package util.collect;

public class ObjectList<E> {
    private Object[] elements;
    private int size;
    /**
     * Rewritten by unsynchronized methods too, such as contains and transform, so their values
     * depend on calls from every list.
     */
    private static int stateA = 1, stateB;
    /**
     * Subtracted from each char in transform's second branch and used as an unsigned shift count
     * in its first.
     */
    private static int shift = 97;

    public ObjectList() {
        this(10);
    }

    public synchronized E get(int index) {
        int i = stateB + 9;
        stateA = i % 128;
        if (i % 2 != 0) {
            checkIndex(index);
            E e = elementAt(index);
            stateA = (stateB + 117) % 128;
            return e;
        }
        checkIndex(index);
        elementAt(index);
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Only the upper bound is tested; a negative index passes here and fails later at the array
     * access.
     */
    private void checkIndex(int index) {
        int i = stateA;
        stateB = (i + 43) % 128;
        if (index >= size)
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        i += 91;
        stateB = i % 128;
        if (i % 2 != 0)
            throw null;
    }

    private String outOfBoundsMessage(int index) {
        String message = transform(181, 7, "", 7, true).intern() + index +
                transform(169, 8, "", 1, true).intern() + size;
        int i = stateB + 67;
        stateA = i % 128;
        if (i % 2 == 0)
            throw null;
        return message;
    }

    /**
     * Each output char i comes from data char i and seed; the second branch advances i by one. If
     * offset > 0 the buffer is then rotated left by offset, and if exclude is set it is reversed.
     * Example: "abcde" with offset 2 becomes "cdeab", and reversal gives "baedc".
     */
    private static String transform(int seed, int length, String data, int offset, boolean exclude) {
        stateB = (111 + stateA) % 128;
        char[] cData = data == null
                ? null
                : data.toCharArray();
        char[] cBuffer = new char[length];
        stateB = (21 + stateA) % 128;
        int i = 0;

        while (i < length) {
            stateA = (97 + stateB) % 128;
            if (stateA % 2 == 0) {
                cBuffer[i] = (char) ((cBuffer[i] =
                        (char) (seed >> (int) cData[i])) >>> shift);
                i += 73;
            } else {
                cBuffer[i] = (char) ((cBuffer[i] = (char) (cData[i] + seed)) - shift);
                i++;
            }
        }

        if (offset > 0) {
            stateB = (69 + stateA) % 128;
            char[] cache = new char[length];
            System.arraycopy(cBuffer, 0, cache, 0, length);
            // offset must not exceed length, or partition goes negative and the copies throw.
            int partition = length - offset; // partition size

            // The first offset chars move to the end, and the next copy brings the remaining chars
            // to the front.
            System.arraycopy(cache, 0, cBuffer, partition, offset); // left to right partitions swap
            System.arraycopy(cache, offset, cBuffer, 0, partition);
        }

        if (exclude) {
            char[] buffer = new char[length];

            for (int i2 = 0; i2 < length; i2++) {
                buffer[i2] = cBuffer[length - i2 - 1]; // reversing the buffer
            }
            cBuffer = buffer;
        }
        return new String(cBuffer);
    }

    public boolean contains(Object o) {
        Object[] objArray = elements;
        int i = 0;
        int n = size;
        // A null argument is matched by reference against null slots, so equals is never called on
        // null; otherwise the argument's own equals decides.
        if (o == null) {
            for (int i2 = 0; i2 < n; i2++) {
                if (objArray[i2] != null) continue;
                stateA = ((stateB = (stateA + 121) % 128) + 53) % 128;
                return true;
            }
        } else {
            for (int i2 = i; i2 < n; i2++) {
                int n2 = stateB + 115;
                stateA = n2 % 128;
                if (n2 % 2 == 0) {
                    o.equals(objArray[i2]);
                    throw null;
                }
                if (!o.equals(objArray[i2])) continue;
                return true;
            }
        }
        return false;
    }

    public synchronized boolean add(E element) {
        int i = stateA + 107;
        stateB = i % 128;
        boolean bl;
        if (i % 2 != 0) {
            ensureCapacity(size);
            Object[] objArray = elements;
            int n = size;
            size = n << 1;
            objArray[n] = element;
            bl = false;
        } else {
            // Makes room for size + 1 before writing at elements[size], then advances size.
            ensureCapacity(size + 1);
            elements[size++] = element;
            bl = true;
        }
        int i2 = stateA + 111;
        stateB = i2 % 128;
        if (i2 % 2 == 0) return bl;
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Copies one reference at a time in ascending order; both arguments must be Object arrays or
     * the casts fail.
     */
    private void arraycopy(Object src, int srcPos, Object dest, int destPos, int length) {
        stateA = (125 + stateB) % 128;
        Object[] objArray = (Object[]) src;
        Object[] objArray2 = (Object[]) dest;
        for (int i = 0; i < length; ++i) {
            objArray2[destPos + i] = objArray[srcPos + i];
            stateB = (57 + stateA) % 128;
        }
    }

    /**
     * Rounds up from a base of 10, adding 10 or 48 per step depending on stateA's parity. A
     * request of 25 with +10 steps gives 30. Negative requests throw IllegalArgumentException.
     */
    private int calculateCapacity(int minCapacity) {
        stateA = (125 + stateB) % 128;
        if (minCapacity < 0) throw new IllegalArgumentException(ObjectList.transform(187, 18,
                "",
                9, true).intern() + minCapacity);
        int nNewCapacity = 10;
        while (nNewCapacity < minCapacity) {
            stateA = (101 + stateB) % 128;
            if (stateA % 2 == 0) nNewCapacity += 48;
            else nNewCapacity += 10;
        }
        return nNewCapacity;
    }

    /**
     * Does no bounds check of its own; get calls checkIndex first.
     */
    E elementAt(int index) {
        stateB = (107 + stateA) % 128;
        if (stateB % 2 != 0) {
            Object e = null;
            e = this.elements[index];
            throw null;
        }
        return (E) elements[index];
    }

    /**
     * Both branches allocate newCapacity slots and copy the first minCapacity entries.
     * ensureCapacity passes the old array length, so every existing slot carries over.
     */
    private void resizeArray(int newCapacity, int minCapacity) {
        stateB = (105 + stateA) % 128;
        if (stateB % 2 != 0) {

            Object[] objArray = new Object[newCapacity];
            arraycopy(elements, 0, objArray, 0, minCapacity);
            elements = objArray;
        } else {
            Object[] objArray = new Object[newCapacity];
            arraycopy(elements, 0, objArray, 0, minCapacity);
            elements = objArray;
        }
        stateA = (31 + stateB) % 128;
        return;
    }

    private void ensureCapacity(int minCapacity) {
        // Grows only when the request exceeds the current array length; a request that fits leaves
        // the array as it is.
        if (minCapacity - elements.length > 0) {
            stateB = (41 + stateA) % 128;
            int newCapacity = calculateCapacity(minCapacity);
            resizeArray(newCapacity, elements.length);
        }
        stateB = (81 + stateA) % 128;
    }

    /**
     * Any initialCapacity from 0 to 10 still yields 10 slots.
     */
    public ObjectList(int initialCapacity) {
        elements = new Object[calculateCapacity(initialCapacity)];
    }

    public synchronized int size() {
        int i = stateB;
        int i1 = i + 3;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            int n = size;
            i += 53;
            stateA = i % 128;
            return n;
        }
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Nulls every used slot so the list holds no references, but keeps the array length.
     */
    public synchronized void clear() {
        stateA = (79 + stateB) % 128;
        for (int i = 0; i < size; ) {
            int n = 125 + stateB;
            stateA = n % 128;
            if (n % 2 == 0) {
                elements[i] = null;
                i += 43;
                continue;
            }
            elements[i] = null;
            ++i;
        }
        size = 0;
    }
}
