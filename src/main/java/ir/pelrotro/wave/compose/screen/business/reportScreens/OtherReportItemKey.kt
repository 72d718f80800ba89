/*
 * Builds the key for an index by passing the index and its item to the key function.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

class OtherReportItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }

}
