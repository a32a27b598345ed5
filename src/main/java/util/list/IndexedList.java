/*
 * Stores elements in an Object array with a separate size count, and every public method other
 * than the constructors is synchronized on the list. add grows the array through ensureCapacity,
 * calculateCapacity and grow before writing. remove shifts later elements one place left and
 * clears the freed slot.
 */
package util.list;

public class IndexedList<E> {

    private Object[] elements;
    private int size;

    public IndexedList() {
        this(10);
    }

    /**
     * Example: with size 5, removing index 1 moves the 3 elements at 2..4 down to 1..3 and nulls
     * slot 4. The ascending copy is correct because the target lies below the source.
     */
    public synchronized E remove(int index) {
        checkIndex(index);
        E oldValue = elementData(index);

        int numMoved = size - index - 1;
        if (numMoved > 0)
            arrayCopy(elements, index + 1, elements, index, numMoved);
        this.elements[--size] = null;

        return oldValue;
    }

    public synchronized void clear() {
        for (int i = 0; i < size; i++)
            elements[i] = null;
        size = 0;
    }

    public synchronized boolean add(E element) {
        ensureCapacity(size + 1);
        elements[size++] = element;
        return true;
    }

    public synchronized E get(int index) {
        checkIndex(index);
        return elementData(index);
    }

    public IndexedList(int initialCapacity) {
        elements = new Object[calculateCapacity(initialCapacity)];
    }

    public synchronized boolean isEmpty() {
        return size == 0;
    }

    E elementData(int index) {
        return (E) elements[index];
    }

    private void arrayCopy(Object src, int srcPos, Object dest, int destPos, int length) {
        Object[] arr = (Object[]) src;
        Object[] arr2 = (Object[]) dest;
        for (int i = 0; i < length; i++)
            arr2[destPos + i] = arr[srcPos + i];
    }

    /**
     * Returns the first matching index, or -1 if none matches. null is found by reference, and any
     * other argument is compared with its own equals.
     */
    public synchronized int indexOf(Object o) {
        int i = 0;
        if (o == null) {
            while (i < size)
                if (elements[i] == null)
                    return i;
                else
                    i++;
        } else {
            while (i < size) {
                if (o.equals(elements[i]))
                    return i;
                i++;
            }
        }
        return -1;
    }

    public synchronized int size() {
        return size;
    }

    /**
     * Copies the first oldCapacity slots, which is every slot of the old array.
     */
    private void grow(int newCapacity, int oldCapacity) {
        Object[] oldElements = elements;
        elements = new Object[newCapacity];
        arrayCopy(oldElements, 0, elements, 0, oldCapacity);
    }

    /**
     * Needs an array of exactly size length, or it throws IllegalArgumentException; a null
     * argument returns null.
     */
    public synchronized E[] toArray(E[] a) {
        if (a == null) return null;
        if (a.length != size) throw new IllegalArgumentException();
        arrayCopy(elements, 0, a, 0, a.length);
        return a;
    }

    /**
     * Rounds up to a multiple of 10 with 10 as the floor: 0 gives 10, 25 gives 30.
     */
    private int calculateCapacity(int capacity) {
        if (capacity < 0) throw new IllegalArgumentException("Illegal Capacity: " + capacity);
        int newCapacity = 10;
        while (newCapacity < capacity)
            newCapacity += 10;
        return newCapacity;
    }

    private String outOfBoundsMessage(int index) {
        return "Index: " + index + ", Size: " + size;
    }

    /**
     * Only the upper bound is tested; a negative index fails at the array access instead.
     */
    private void checkIndex(int index) {
        if (index >= size)
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    private void ensureCapacity(int minimumCapacity) {
        if (minimumCapacity - elements.length > 0)
            grow(calculateCapacity(minimumCapacity), elements.length);
    }
}
