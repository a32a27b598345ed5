/*
 * Wraps an IndexedList and guards every public method other than the constructors with this
 * object's monitor, so each single call is atomic. A sequence of calls, such as size followed by
 * get, needs the caller to synchronize on the list. The copy constructor treats a null list as
 * empty.
 */
package util.data;

import java.util.List;

import util.list.IndexedList;

public final class SyncList<T> {
    private final IndexedList<T> items = new IndexedList<>();

    public SyncList() {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SyncList(List<T> copy) {
        if (copy == null) return;
        for (T t : copy) {
            items.add(t);
        }
    }

    public synchronized void add(T value) {
        items.add(value);
    }

    /**
     * Holds this list's lock while calling the other list's size and get, and each of those calls
     * takes that list's lock briefly. A null or empty list adds nothing.
     */
    public synchronized void addAll(SyncList<T> list) {
        if (list == null || list.size() == 0) return;
        //noinspection ForLoopReplaceableByForEach
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
        }
    }

    public synchronized void clear() {
        items.clear();
    }

    public synchronized T get(int index) {
        return items.get(index);
    }

    public synchronized int indexOf(T object) {
        return items.indexOf(object);
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    public synchronized T getAt(int index) {
        return items.get(index);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized T[] toArray(T[] array) {
        return items.toArray(array);
    }
}
