package ir.pelrotro.wave.compose.screen.business.reportScreens

class OtherReportItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though every item gets a null
        // content type.
        items[index]
        // No content type is assigned to the items
        return null
    }

}
