package ir.pelrotro.wave.compose.screen.business

internal class ItemTypeLambda(private val items: List<*>) : (Int) -> Any? {
    // Items share a single content type, so no type is reported.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though the result is discarded.
        items[index]
        return null
    }
}
