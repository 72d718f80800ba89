/*
 * Holds the screen state for bank SMS messages in one MutableStateFlow and changes it only through
 * copy-based updates. Database reads come back as flows collected on Dispatchers.IO, and each
 * collector writes its result into the matching state field. Selection, dialog and text-field
 * setters only change state, while deletions, inserts and network requests run in their own
 * coroutines. Importing old inbox messages first loads the timestamps of stored messages, then
 * walks a content-provider cursor row by row, deciding per row whether to recover, insert or skip
 * it. Several long-running collectors keep their Job so that a second call cancels the first.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberRequest
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.api.model.SmsException
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.repository.BankNumberRepository
import ir.pelrotro.wave.compose.repository.InitRepository
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.util.ExcludedWords
import ir.pelrotro.wave.regex.Parser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update

/**
 * Two constructor parameters, repository and smsRepository, have the same type; only
 * getAllBanksCount uses smsRepository.
 */
@HiltViewModel
class BankSmsScreenVM @Inject constructor(
    internal val repository: BankSmsRepository,
    private val bankRepository: BankNumberRepository,
    internal val initRepository: InitRepository,
    private val smsRepository: BankSmsRepository
) :
    ViewModel() {

    /**
     * Field-injected and lateinit, so it is only ready after injection; the import path in
     * getStringFromCursor calls it.
     */
    @Inject
    lateinit var parser: Parser

    /**
     * Internal, so code outside this class in the same module can write state directly, as the
     * passed-in lambdas receive this ViewModel.
     */
    internal val _uiState = MutableStateFlow(BankSmsScreenUiState())
    val uiState: StateFlow<BankSmsScreenUiState> = _uiState.asStateFlow()

    /**
     * Holds the smsList collector started by refresh; the other Job fields do the same for adding
     * a number, refreshing numbers and the bank-number list.
     */
    private var job: Job? = null
    private var addNewNumberJob: Job? = null
    private var refreshAllNumbersJob: Job? = null
    private var bankNumbersJob: Job? = null
    /**
     * Each call launches a new IO coroutine that builds ShowSnackLambda with this ViewModel and
     * the message, then invokes it.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            ShowSnackLambda(this@BankSmsScreenVM, it)()
        }
    }

    /**
     * The bank count is computed first, then the coroutine stays suspended collecting countSms and
     * discards every value, so it runs until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            getAllBanksCount()
            repository.countSms().distinctUntilChanged().collect { }
        }
    }

    fun refresh() {
        // The earlier job is cancelled, so only one collector writes smsList.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            supervisorScope {
                val state = uiState.value
                // The saved filteredBanks list is passed only when the selected name equals one of
                // the two fixed labels; any other selection, including null, passes an empty list.
                val filteredList =
                    if (state.selectedBankName ==
                        "فیلتر بانک ها" || state.selectedBankName == "همه بانک ها"
                    ) state.filteredBanks else listOf()
                // supervisorScope keeps this collector running until refresh is called again or
                // the scope ends; each distinct emission replaces smsList wholesale.
                repository.getAllBankSmss(filteredList)
                    .distinctUntilChanged()
                    .collect {
                        val uiState = uiState.value
                        _uiState.value = uiState.copy(smsList = it)
                    }
            }
        }
    }

    fun addBankSms(bankSms: BankSms) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addBankSms(bankSms)
        }
    }

    fun removeBankSms(bankSms: BankSms) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteBankSmsById(bankSms.id)
        }
    }

    /**
     * Replaces the whole selection with no check for duplicate ids, unlike addSelectedSms.
     */
    fun updateSelectedList(selectedList: List<BankSms>) = _uiState.update { currentState ->
        currentState.copy(selectedList = selectedList)
    }

    fun addSelectedSms(sms: BankSms) {
        // update is inline, so the return inside the lambda leaves addSelectedSms itself and
        // nothing is written when an item with the same id is already selected.
        _uiState.update { currentState ->
            if (currentState.selectedList.any { it.id == sms.id }) return
            currentState.copy(selectedList = currentState.selectedList.toMutableList().apply {
                add(sms)
            })
        }
    }

    fun removeSelectedSms(sms: BankSms) {
        _uiState.update { currentState ->
            currentState.copy(selectedList = currentState.selectedList.filter { it.id != sms.id })
        }
    }

    /**
     * Membership is decided by id, not object equality, so a copied BankSms with the same id
     * counts as selected.
     */
    fun toggleSelectedSms(sms: BankSms) {
        val isExist = uiState.value.selectedList.any { it.id == sms.id }

        if (isExist)
            removeSelectedSms(sms)
        else
            addSelectedSms(sms)
    }

    fun selectAll() {
        _uiState.update {
            // Selection becomes the currently loaded smsList as-is, so it follows whatever filter
            // refresh last applied.
            it.copy(selectedList = it.smsList)
        }
    }

    fun deSelectAll() {
        _uiState.update {
            it.copy(selectedList = emptyList())
        }
    }

    /**
     * Each deletion runs in its own coroutine, and the selection is cleared right away without
     * waiting for any of them to finish.
     */
    fun removeSelectedBankSms() {
        uiState.value.selectedList.forEach {
            removeBankSms(it)
        }
        _uiState.update {
            it.copy(selectedList = emptyList())
        }
    }

    fun updateDisabledBanksSms(disabledBanksSms: List<String>) =
        _uiState.update { currentState -> currentState.copy(disabledBanksSms = disabledBanksSms) }

    fun updateSelectedBankName(selectedBankName: String?) =
        _uiState.update { currentState -> currentState.copy(selectedBankName = selectedBankName) }

    fun updateIsRefreshing(isRefreshing: Boolean) =
        _uiState.update { currentState -> currentState.copy(isRefreshing = isRefreshing) }

    fun updateIsReadOldMessagesRegister(isReadOldMessagesRegister: Boolean) =
        _uiState.update { currentState ->
            currentState.copy(
                isReadOldMessagesRegister = isReadOldMessagesRegister
            )
        }

    fun updateIsSkipSmsWithExceptionWords(isSkipSmsWithExceptionWords: Boolean) =
        _uiState.update { currentState ->
            currentState.copy(
                isSkipSmsWithExceptionWords = isSkipSmsWithExceptionWords
            )
        }

    fun updateShowRemoveDialog(showRemoveDialog: Boolean) =
        _uiState.update { currentState -> currentState.copy(showRemoveDialog = showRemoveDialog) }

    fun updateShowHelpDialog(showHelpDialog: Boolean) =
        _uiState.update { currentState -> currentState.copy(showHelpDialog = showHelpDialog) }

    fun updateShowFilerDialog(showFilerDialog: Boolean) =
        _uiState.update { currentState -> currentState.copy(showFilerDialog = showFilerDialog) }

    fun updateShowSmsSettingDialog(showSmsSettingDialog: Boolean) =
        _uiState.update { currentState ->
            currentState.copy(
                showSmsSettingDialog = showSmsSettingDialog
            )
        }

    fun updateBankSmsNumberTxt(bankSmsNumberTxt: String?) {
        _uiState.update { currentState -> currentState.copy(bankSmsNumberTxt = bankSmsNumberTxt) }
    }

    fun updateBankSmsSampleTxt(bankSmsSampleTxt: String?) =
        _uiState.update { currentState -> currentState.copy(bankSmsSampleTxt = bankSmsSampleTxt) }

    fun updateShowReadOldSms(showReadOldSms: Boolean) =
        _uiState.update { currentState -> currentState.copy(showReadOldSms = showReadOldSms) }

    fun updateGeneratedReadSms(generatedReadSms: Boolean) =
        _uiState.update { currentState -> currentState.copy(generatedReadSms = generatedReadSms) }

    fun updateGeneratedNotif(generatedNotif: Boolean) =
        _uiState.update { currentState -> currentState.copy(generatedNotif = generatedNotif) }

    fun updateIsShowAddExcludedWordsDialog(isShowAddExcludedWordsDialog: Boolean) =
        _uiState.update { currentState ->
            currentState.copy(
                isShowAddExcludedWordsDialog = isShowAddExcludedWordsDialog
            )
        }

    fun updateReadOldSmsFrom(readOldSmsFrom: String) =
        _uiState.update { currentState -> currentState.copy(readOldSmsFrom = readOldSmsFrom) }

    fun updateReadOldSmsTo(readOldSmsTo: String) =
        _uiState.update { currentState -> currentState.copy(readOldSmsTo = readOldSmsTo) }

    /**
     * Stores the new filter before calling refresh, because refresh reads filteredBanks from the
     * current state.
     */
    fun filterBanks(filteredList: List<String> = emptyList()) {
        _uiState.update { it.copy(filteredBanks = filteredList) }
        refresh()
    }

    fun readSms(context: Context, progressChaned: (Int) -> Unit) {
        val state = uiState.value
        // Both dates are expected as three dash-separated parts with a zero-based month, which is
        // why 1 is added: a month part of 0 is parsed as month 1.
        val dateFrom = state.readOldSmsFrom.split("-")
        val dateTo = state.readOldSmsTo.split("-")
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        // The start is the first second of the from-day and the end is the last second of the
        // to-day, so both days are fully included in the range.
        calendar.time =
            format.parse(dateFrom[0] + "-" + (dateFrom[1].toInt() + 1) + "-" + dateFrom[2] + " 00:00:00")
        val dateFromMillis: Long = calendar.timeInMillis
        calendar.time =
            format.parse(dateTo[0] + "-" + (dateTo[1].toInt() + 1) + "-" + dateTo[2] + " 23:59:59")
        val dateToMillis = calendar.timeInMillis

        // The bounds are in milliseconds, matching the SMS provider's date column; rows come back
        // oldest first because of the date ASC sort.
        val strDateNotify = "  date >= $dateFromMillis AND date <= $dateToMillis"
        // The query runs on the calling thread before any coroutine starts; its cursor may be
        // null, which the safe calls below handle.
        val smsInboxCursor = context.contentResolver.query(
            Uri.parse("content://sms/inbox"),
            arrayOf("_id", "thread_id", "address", "person", "date", "body"),
            strDateNotify,
            null,
            "date ASC"
        )

        viewModelScope.launch(Dispatchers.IO) {
            // The rows are walked only after this flow emits. Only the first emission is taken,
            // so the rows are read in a single pass. The stored rows' timestamps (deleted ones
            // included) are registered first, so getStringFromCursor knows the saved messages.
            repository.getAllBankSmss(listOf(), true).distinctUntilChanged().take(1)
                .collect { stored ->
                    _uiState.update { it.copy(bankSmsTimeList = it.bankSmsTimeList + stored.map { msg -> msg.msgTimestamp }) }
                    // Rows are handled one after another on this IO coroutine, and the cursor is
                    // closed only after the last row.
                    smsInboxCursor?.apply {
                        while (moveToNext()) {
                            getStringFromCursor(this, context, progressChaned)
                        }
                    }
                    smsInboxCursor?.close()
                    // Progress is reset to 0 once the loop ends, after the per-row percentages.
                    progressChaned(0)
                }
        }

    }

    /**
     * Handles the cursor's current row; the caller moves the cursor, and this only reads the
     * address, body and date columns.
     */
    internal fun getStringFromCursor(
        smsInboxCursor: Cursor,
        context: Context,
        progressChaned: (Int) -> Unit
    ) {
        val setting = Setting(context)
        smsInboxCursor.columnNames.forEachIndexed { index, name ->
            Log.d("CursorColumns", "$index -> $name")
        }
        val msgAddr = smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("address"))
        val msgBody = smsInboxCursor.getString(smsInboxCursor.getColumnIndexOrThrow("body"))
        // The provider date is in milliseconds and is divided by 1000, so saved messages are only
        // recognised if msgTimestamp is stored in seconds too.
        val msgDate = smsInboxCursor.getLong(smsInboxCursor.getColumnIndexOrThrow("date")) / 1000
        Log.d(
            "smsCursor",
            "$msgAddr > $msgBody > $msgDate"
        )
        try {
            val uiState = uiState.value
            // With register mode on, already stored messages may be recovered and new ones
            // inserted; with it off, only messages not yet stored are inserted.
            if (uiState.isReadOldMessagesRegister) {
                if (uiState.bankSmsTimeList.contains(msgDate)) {
                    //sms is already saved
                    val bank = parser.getBankName(msgAddr) ?: ""
                    //may be this sms excluded by user
                    if (!uiState.isSkipSmsWithExceptionWords && ExcludedWords(context).isExcludedWordsInMessage(
                            bank,
                            msgBody
                        )
                    )
                        // This early return leaves the whole function, so no progress is reported
                        // for this row.
                        return@getStringFromCursor
                    if (setting.bankSmsIsEnabled(bank)) {
                        // Recovery is started in a separate coroutine keyed by the message time in
                        // seconds, so the loop goes on without waiting for it.
                        viewModelScope.launch(Dispatchers.IO) {
                            runBlocking {
                                recoverBankSms(this@BankSmsScreenVM, msgDate)
                            }
                        }
                    }
                } else {
                    // The inverted skip flag is passed, so exclusion words are applied exactly
                    // when isSkipSmsWithExceptionWords is false.
                    parser
                        .addSms2DB(
                            msgAddr,
                            msgBody,
                            msgDate,
                            false,
                            setting,
                            !uiState.isSkipSmsWithExceptionWords
                        )
                }
            } else {
                if (!uiState.bankSmsTimeList.contains(msgDate)) {
                    parser.addSms2DB(
                        msgAddr,
                        msgBody,
                        msgDate,
                        false,
                        setting,
                        !uiState.isSkipSmsWithExceptionWords
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception is only printed, so one bad row does not stop the import, and progress
            // is still reported below.
            e.printStackTrace()
        }
        // Percent of rows done, using the zero-based position: row position 4 of 10 gives (4 + 1)
        // * 100 / 10 = 50.
        progressChaned((smsInboxCursor.position + 1) * 100 / smsInboxCursor.count)
    }

    /**
     * Cancels the earlier collector so only the latest selected bank writes selectedBankNumbers; a
     * null name is looked up as an empty string.
     */
    fun getBankNumbers() {
        bankNumbersJob?.cancel()
        bankNumbersJob = viewModelScope.launch(Dispatchers.IO) {
            repository.findBankNumbersByName(uiState.value.selectedBankName ?: "")
                .distinctUntilChanged().collect {
                    Log.d("bankSmsNumberList", it.toString())
                    _uiState.update { uiState ->
                        uiState.copy(selectedBankNumbers = it)
                    }
                }
        }
    }

    /**
     * A null number does nothing; otherwise the delete runs in the background with no result
     * reported.
     */
    fun deleteBankNumberByNumber(num: String?) {
        if (num != null) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.deleteBankNumberFromDbByNumber(num)
            }
        }
    }

    /**
     * A running save is cancelled, so only the latest call finishes and calls onSubmit.
     */
    fun saveNewBankNumber(onSubmit: (BankSmsAddNumberResponse?) -> Unit) {
        if (addNewNumberJob?.isActive == true) {
            addNewNumberJob?.cancel()
        }
        addNewNumberJob = viewModelScope.launch(Dispatchers.IO) {
            val uiState = uiState.value
            // The network request goes first, and the local insert below runs whatever model it
            // returns, even null.
            val model = bankRepository
                .banksInsertRequest(
                    BankSmsAddNumberRequest(
                        uiState.selectedBankName,
                        uiState.bankSmsNumberTxt,
                        uiState.bankSmsSampleTxt
                    )
                )
            val bankSmsNumber = BankSmsNumber(
                number = uiState.bankSmsNumberTxt ?: "",
                name = uiState.selectedBankName ?: ""
            )
            repository.insertNewBankNumber(bankSmsNumber)
            // Both input fields are cleared after the local insert, before the callback runs.
            _uiState.update {
                it.copy(
                    bankSmsNumberTxt = null,
                    bankSmsSampleTxt = null
                )
            }
            // The callback is posted to the main thread because the caller receives the response
            // there.
            viewModelScope.launch(Dispatchers.Main) {
                SaveNewBankNumberLambda(onSubmit, model)()
            }
        }
    }

    fun refreshAllPhoneNumbers() {
        // The refreshing flag is set before any earlier refresh job is cancelled and a new one
        // starts.
        updateIsRefreshing(true)
        if (refreshAllNumbersJob?.isActive == true) {
            refreshAllNumbersJob?.cancel()
        }
        refreshAllNumbersJob = viewModelScope.launch(Dispatchers.IO) {
            supervisorScope {
                // The lambda gets this ViewModel and the supervisor scope, so child failures
                // inside it do not cancel their siblings.
                RefreshAllPhoneNumbersLambda(this@BankSmsScreenVM)(this)
            }
        }
    }

    /**
     * No Job is kept, so each call adds another collector of bank names that lives until
     * viewModelScope ends.
     */
    fun getAllBankNames() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllBankNames()
                .distinctUntilChanged().collect {
                    Log.d("SMSBank", it.toString())
                    _uiState.update { uiState ->
                        uiState.copy(bankNameList = it)
                    }
                }
        }
    }

    fun sendExceptionSmsParse(
        context: Context,
        bankNumber: String,
        bankName: String,
        bankSms: String
    ) {
        // The constructor takes the name first, then the number, then the body, which differs from
        // this method's parameter order.
        val exceptionSms =
            SmsException(
                bankName,
                bankNumber,
                bankSms
            )
        viewModelScope.launch(Dispatchers.IO) {
            val model = bankRepository.exceptionSmsParseRequest(exceptionSms)
            // The response is handled on the main thread, together with the context passed in by
            // the caller.
            withContext(Dispatchers.Main) { SendExceptionSmsParseLambda(context, model)() }
        }
    }

    /**
     * Suspends until initRepository.init(true) completes, so the count is read only after
     * initialisation; the count is the size of the list getAllBanks returns.
     */
    suspend fun getAllBanksCount() {
        initRepository.init(true)
        val banksCount = smsRepository
            .getAllBanks()
            .size
        _uiState.update {
            it.copy(
                banksCount = banksCount
            )
        }
    }
}
