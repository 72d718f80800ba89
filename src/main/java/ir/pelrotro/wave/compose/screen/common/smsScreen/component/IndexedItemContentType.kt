/*
 * Reads items[index], so an out-of-range index throws, and returns null for every row, giving all
 * rows one content type.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

class IndexedItemContentType(
    private val items: List<BankSmsNumber>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
