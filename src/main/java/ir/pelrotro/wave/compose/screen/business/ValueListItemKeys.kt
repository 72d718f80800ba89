/*
 * Turns an (index, item) key function into an index-only one by fetching items[index];
 * out-of-range indexes throw.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.WareHouseValue

internal class ValueListItemKeys(
    private val key: (Int, WareHouseValue) -> Any,
    private val items: List<WareHouseValue>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
