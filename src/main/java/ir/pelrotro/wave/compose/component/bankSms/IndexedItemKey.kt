/*
 * Turns an (index, item) key function into an index-only one by looking up items[index] before
 * calling it.
 */
package ir.pelrotro.wave.compose.component.bankSms

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

class IndexedItemKey(private val key: (Int, BankSmsNumber) -> Any, private val items: List<BankSmsNumber>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
