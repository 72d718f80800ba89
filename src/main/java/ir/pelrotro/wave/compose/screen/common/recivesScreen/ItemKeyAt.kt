package ir.pelrotro.wave.compose.screen.common.recivesScreen

/**
 * Represents a function that returns the key of the item at index `Int`.
 *
 * @param items the list of your items
 */
internal class ItemKeyAt(
    private val key: (item: Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {

    /**
     * Returns the key of the item at the given `index`
     * @param index the index of item
     */
    override fun invoke(index: Int) = key(
        items[index]
    )
}
