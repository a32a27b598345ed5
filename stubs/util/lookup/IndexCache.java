// Stands in for the index-keyed cache util/assembly keeps its matrices in (not in the tree).
package util.lookup;

public interface IndexCache<T> {
    T get(int index);

    void put(int index, T value);

    boolean containsKey(int index);

    void clear();
}
