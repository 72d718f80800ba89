/*
 * Maps a list index to the key of its item.
 */
package ir.pelrotro.wave.compose.screen.common

class ItemKeyAt(
    val key: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(items: Int) = key(this.items[items])
}
