package ir.pelrotro.wave.compose.screen.common.recivesScreen

/**
 * Represents a function that returns the content type of the item at index `Int`.
 *
 * @param items the list of your items
 */
internal class ItemContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    /**
     * Returns the content type of the item at the given `index`
     * @param index the index of item
     */
    override fun invoke(index: Int) = contentType(
        items[index]
    )
}
