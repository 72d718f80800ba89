/*
 * Builds a list key from an index by calling key with it and items[it].
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.BedBesReport

class BedBesItemKey(
    val key: (index: Int, item: BedBesReport) -> Any,
    val items: List<BedBesReport>,
): (Int) -> Any{

    override fun invoke(it: Int): Any = key(it, items[it])

}
