/*
 * First adds the timestamps of the already stored SMS to the view model's known-time list. After a
 * one-second pause it feeds every remaining cursor row to the view model.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.database.Cursor
import ir.pelrotro.wave.compose.model.common.BankSms
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class ReadSmsCollector(
    private val vm: BankSmsScreenVM,
    private val context: Context,
    private val cursor: Cursor?,
    private val progressChanged: (Int) -> Unit
) : FlowCollector<List<BankSms>> {
    override suspend fun emit(value: List<BankSms>) {
        // The times are appended rather than replaced, so earlier emissions stay in the list.
        vm._uiState.update { state -> state.copy(bankSmsTimeList = state.bankSmsTimeList + value.map { it.msgTimestamp }) }

        delay(1000)
        // Walk the remaining cursor rows, handing each one to the view model.
        cursor?.let {
            // toList forces this lazy sequence; without it, no row would be processed. Reading
            // starts after the cursor's current position.
            generateSequence { if (it.moveToNext()) it else null }
                .map { cursor ->
                    vm.getStringFromCursor(cursor, context, progressChanged)
                }.toList()
        }
    }
}
