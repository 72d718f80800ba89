package ir.pelrotro.wave.compose.screen.business

internal class ItemsIndexedContentType<T : Any>(
    val items: List<T>
) : (Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type.
     */
    override fun invoke(index: Int): Any? {
        // the item is read only for its index check
        items[index]
        return null
    }
}
