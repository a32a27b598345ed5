// Stands in for the object pool util/assembly uses (ddogleg's DogArray under another name; not served here): items, size, acquire, reset, get.
package util.collection;

import java.util.function.Supplier;

public class Pool<T> {
    public T[] items;
    public int size;
    public Pool(Supplier<T> factory) {
    }

    public T acquire() {
        return null;
    }

    public T get(int index) {
        return items[index];
    }

    public void reset() {
        size = 0;
    }
}
