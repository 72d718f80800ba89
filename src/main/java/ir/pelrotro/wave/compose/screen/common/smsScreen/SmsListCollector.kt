/*
 * Appends each batch's timestamps to the state, then after a one-second pause hands the cursor's
 * unread rows to the view model's parser together with the progress callback.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.content.Context
import android.database.Cursor
import ir.pelrotro.wave.compose.model.common.BankSms
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SmsListCollector(
    private val vm: BankSmsScreenVM,
    private val cursor: Cursor?,
    val context: Context,
    private val progressChaned: (Int) -> Unit
) : FlowCollector<List<BankSms>> {
    override suspend fun emit(value: List<BankSms>) {

        // Timestamps are appended, not replaced, so repeated emissions accumulate.
        vm._uiState.update {
            it.copy(
                bankSmsTimeList = it.bankSmsTimeList + value.map { msg -> msg.msgTimestamp }
            )
        }

        // The cursor is shared across emissions; once it has been drained, later emissions find no
        // rows left to parse.
        delay(1000)

        // Walk the remaining cursor rows, parsing each one
        cursor?.let { rows ->
            generateSequence { if (rows.moveToNext()) rows else null }.map {
                vm.getStringFromCursor(it, context = context, progressChaned = progressChaned)
            }.toList()
        }
    }
}
