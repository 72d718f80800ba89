/*
 * Builds a lazy list key from index, id and number: index 2, id 7 and number "123" give "2-7-123".
 */
package ir.pelrotro.wave.compose.component.bankSms

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

internal object BankNumberKey : (Int, BankSmsNumber) -> Any {
    override fun invoke(index: Int, item: BankSmsNumber): Any {
        return "$index-${item.id}-${item.number}"
    }
}
