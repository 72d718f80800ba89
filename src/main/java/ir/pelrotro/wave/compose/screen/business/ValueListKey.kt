/*
 * Builds item keys as the index and id joined by a hyphen, e.g. index 3 with id 17 gives "3-17".
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.WareHouseValue

internal object ValueListKey : (Int, WareHouseValue) -> String {
    override fun invoke(index: Int, item: WareHouseValue): String {
        return "$index-${item.id}"
    }
}
