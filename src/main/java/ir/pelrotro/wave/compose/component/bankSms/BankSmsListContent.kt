package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

/**
 * Acts as the LazyColumn content lambda, so it can be passed directly where a LazyListScope block
 * is expected.
 */
internal class BankSmsListContent(
    private val screenVM: BankSmsScreenVM,
    private val selectedNumberForRemove: MutableState<String?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // While a refresh is running no rows are emitted, so the list shows empty until it
        // finishes.
        if (!screenVM.isRefreshing.value) {
            // A null selection is treated as an empty list, giving zero rows rather than failing.
            val bankSmsNumbers: List<BankSmsNumber> = screenVM.selectedBankNumbers.value ?: listOf()
            lazyColumn.itemsIndexed(
                bankSmsNumbers,
                key = BankSmsNumberKey
            ) { _, item ->
                BankSmsListItem(item) {
                    // Tapping remove only records the chosen number; a null value means nothing is
                    // pending.
                    selectedNumberForRemove.value = it
                }
            }
        }
    }
}
