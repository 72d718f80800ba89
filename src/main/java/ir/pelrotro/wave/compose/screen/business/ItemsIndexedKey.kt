/*
 * Turns an (index, item) key function into an index-only lambda by first looking the item up in
 * items, so an out-of-range index throws before key runs.
 */
package ir.pelrotro.wave.compose.screen.business

internal class ItemsIndexedKey<T : Any>(
    val key: (index: Int, item: T) -> Any,
    val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
