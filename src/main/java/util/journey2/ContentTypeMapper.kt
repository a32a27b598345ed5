package util.journey2

/**
 * This class is used to map an index to the content type of an item.
 */
class ContentTypeMapper(private val mapper: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    /**
     * Same bounds rule as the list lookup: an index outside items throws.
     */
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
