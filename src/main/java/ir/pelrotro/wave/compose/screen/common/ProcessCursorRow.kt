/*
 * Handles one SMS cursor row. It reads the sender, body and time columns, then either recovers an
 * already stored message or parses the row into the database, depending on the re-read flag.
 * Progress is reported afterwards.
 */
package ir.pelrotro.wave.compose.screen.common

import android.database.Cursor
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal suspend fun BankSmsScreenVM.processCursorRow(cursor: Cursor, setting: Setting, progressChanged: (Int) -> Unit) {
    val from = cursor.getString(2)
    val body = cursor.getString(5)
    // Dividing by 1000 turns 1700000000123 into 1700000000. This is the value compared against
    // bankSmsTimeList.
    val msgTimestamp = (cursor.getLong(4)) / 1000
    try {
        // When re-reading old messages, already known ones are recovered; otherwise only new ones are parsed.
        if (uiState.value.isReadOldMessagesRegister){
            if (uiState.value.bankSmsTimeList.contains(msgTimestamp)) repository.recoverBankSmsByTimeStamp(msgTimestamp)
            else parser.addSms2DB(from, body, msgTimestamp, false, setting)
        } else {
            if (!uiState.value.bankSmsTimeList.contains(msgTimestamp)) {
                parser.addSms2DB(from, body, msgTimestamp, false, setting)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Whole-percent progress: row position 4 of 10 gives (4+1)*100/10 = 50.
    progressChanged((cursor.position + 1) * 100 / cursor.count)
}
