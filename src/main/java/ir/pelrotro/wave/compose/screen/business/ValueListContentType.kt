package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.WareHouseValue

internal class ValueListContentType(
    private val items: List<WareHouseValue>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item shares the same (null) content type.
        items[index]
        return null
    }
}
