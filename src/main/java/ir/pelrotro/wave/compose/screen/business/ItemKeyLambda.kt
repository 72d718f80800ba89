/*
 * Adapts a key function that takes an index and an item into one that takes only the index, by
 * looking the item up in items.
 */
package ir.pelrotro.wave.compose.screen.business

internal class ItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
