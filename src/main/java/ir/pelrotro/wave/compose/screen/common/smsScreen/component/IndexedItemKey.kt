/*
 * Turns an (index, item) key function into an index-only one by looking up items[index] on each
 * call.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

class IndexedItemKey(
    private val key: (index: Int, item: BankSmsNumber) -> Any,
    private val items: List<BankSmsNumber>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
