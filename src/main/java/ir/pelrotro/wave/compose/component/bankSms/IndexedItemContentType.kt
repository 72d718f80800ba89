package ir.pelrotro.wave.compose.component.bankSms

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

/**
 * Every row reports a null content type.
 */
class IndexedItemContentType(private val items: List<BankSmsNumber>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // All rows share the default content type
        items[index]
        return null
    }
}
