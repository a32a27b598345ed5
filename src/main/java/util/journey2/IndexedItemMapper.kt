package util.journey2

/**
 * This class is used to map an index to the value the mapper gives for the item at that index.
 */
class IndexedItemMapper(private val mapper: (Any?) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * Index must lie within items; otherwise List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return mapper(items[index])
    }
}
