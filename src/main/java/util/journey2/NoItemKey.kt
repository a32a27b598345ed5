package util.journey2

/**
 * This function returns null for every item.
 * It is used as the content type of the items in the available journeys list.
 */
object NoItemKey : (Any) -> Nothing? {
    /**
     * Every item yields null, so all items share one content type.
     */
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
