/*
 * Turns a caller-supplied key function into an index-only key lambda by looking up items[index].
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import ir.pelrotro.wave.compose.model.business.WareHouseValue

class ItemKey(val key: (Int, WareHouseValue) -> Any, private val items: List<WareHouseValue>) :
    (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
