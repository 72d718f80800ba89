/*
 * Holds the whole display state of a bank SMS screen as one immutable value: message lists, bank
 * name filters, dialog visibility flags, SMS settings and the date range for reading old messages.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.material3.SnackbarHostState
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * Default arguments are evaluated on each construction, so readOldSmsFrom, readOldSmsTo and
 * snackbarHostState get fresh values for every new instance, while copy() carries the existing
 * ones over unchanged; bankSmsTimeList starts with a single null entry rather than empty, and
 * banksCount starts at -1.
 */
data class BankSmsScreenUiState(
    val smsList: List<BankSms> = emptyList(),
    val filteredBanks: List<String> = emptyList(),
    val allHaveSmsBanks: List<String> = emptyList(),
    val selectedList: List<BankSms> = emptyList(),
    val disabledBanksSms: List<String> = emptyList(),
    val selectedBankName: String? = null,
    val bankNameList: List<String> = emptyList(),
    val isRefreshing: Boolean = false,
    val isReadOldMessagesRegister: Boolean = false,
    val isSkipSmsWithExceptionWords: Boolean = false,
    val selectedBankNumbers: List<BankSmsNumber> = emptyList(),
    val showRemoveDialog: Boolean = false,
    val showHelpDialog: Boolean = false,
    val showFilerDialog: Boolean = false,
    val showSmsSettingDialog: Boolean = false,
    val bankSmsNumberTxt: String? = null,
    val bankSmsSampleTxt: String? = null,
    val bankSmsTimeList: List<Long?> = listOf(null),
    val showReadOldSms: Boolean = false,
    val generatedReadSms: Boolean = false,
    val generatedNotif: Boolean = true,
    val isShowAddExcludedWordsDialog: Boolean = false,
    val readOldSmsFrom: String = calendarToString(),
    val readOldSmsTo: String = calendarToString(),
    val snackbarHostState: SnackbarHostState = SnackbarHostState(),
    val banksCount: Int = -1
)
