package ir.pelrotro.wave.compose.screen.business.reportScreens

import ir.pelrotro.wave.compose.model.business.WareHouseValue

class ItemContentType(private val items: List<WareHouseValue>) : (Int) -> Any? {
    // Rows share no content type; the item is still read so a bad index fails here.
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return null
    }

}
