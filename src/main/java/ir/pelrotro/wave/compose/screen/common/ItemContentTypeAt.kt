/*
 * Maps a list index to the content type of its item.
 */
package ir.pelrotro.wave.compose.screen.common

class ItemContentTypeAt(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(items: Int) = contentType((this.items[items]))
}
