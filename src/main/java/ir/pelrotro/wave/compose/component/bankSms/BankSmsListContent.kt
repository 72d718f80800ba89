/*
 * Fills a lazy list with the view model's selected bank numbers, one row each with a delete
 * button. Tapping delete only writes that row's number into the caller-supplied
 * selectedNumberForRemove state; nothing is removed here. Both the view model and that state come
 * in through the constructor, and invoke is meant to run as the content of a lazy list.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class BankSmsListContent(
    private val screenVM: BankSmsScreenVM,
    private val selectedNumberForRemove: MutableState<String?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // While the UI state reports a refresh, no items are added, so the list stays empty until
        // refreshing ends.
        if (!screenVM.uiState.value.isRefreshing) {
            val bankSmsNumbers: List<BankSmsNumber> = screenVM.uiState.value.selectedBankNumbers
            // Rows are keyed through BankNumberKey instead of by position, so each row's identity
            // follows the key it yields for its number.
            lazyColumn.itemsIndexed(
                bankSmsNumbers,
                key = BankNumberKey
            ) { _, item ->
                BankSmsListItem(item) {
                    // Only records the tapped number; acting on it is left to whoever reads this
                    // state.
                    selectedNumberForRemove.value = it
                }
            }
        }
    }
}

/**
 * One stored bank number with a delete button; the button hands the number to onRemoveClick,
 * which only records it for the confirmation dialog.
 */
@Composable
private fun BankSmsListItem(item: BankSmsNumber, onRemoveClick: (String?) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = item.number)
        TextButton(onClick = { onRemoveClick(item.number) }) {
            Icon(painter = painterResource(id = R.drawable.icon_delete), contentDescription = null)
        }
    }
}
