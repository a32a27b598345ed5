// Stands in for the index-keyed cache util/assembly creates (not in the tree).
package util.hashing;

import util.lookup.IndexCache;

public class ArrayIndexCache<T> implements IndexCache<T> {
    public T get(int index) {
        return null;
    }

    public void put(int index, T value) {
    }

    public boolean containsKey(int index) {
        return false;
    }

    public void clear() {
    }
}
