package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.model.business.BedBesReport

class BedBesItemType(
    val items: List<BedBesReport>,
): (Int) -> Any?{

    // All items share the default (null) content type
    override fun invoke(it: Int): Any? {
        // The lookup is kept, so an out-of-range index still throws even though every type is
        // null.
        items[it]
        return null
    }

}
