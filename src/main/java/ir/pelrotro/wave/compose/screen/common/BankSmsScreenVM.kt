/*
 * Backs a bank-SMS screen: it keeps Compose state and StateFlows for stored bank SMS rows, the
 * user's selection, dialog flags and bank sender numbers, and runs all repository work on
 * Dispatchers.IO inside viewModelScope. refresh and filterBanks start collectors that copy
 * repository flows into _smsList and _allHaveSmsBanks. readSms queries the device SMS inbox for a
 * date range, runs each body through parser and stores new matches through addBankSms. Remote
 * calls return ApiResult flows, whose errors are shown through snackbarHostState or, in
 * sendExceptionSmsParse, a Toast. The Job fields keep the latest collector of each kind so that a
 * repeated call can cancel the earlier one.
 */
package ir.pelrotro.wave.compose.screen.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.widget.Toast
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.api.ApiResult
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import ir.pelrotro.wave.compose.repository.BankNumberRepository
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.regex.Parser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Created by Hilt with two repositories: repository serves stored SMS rows, bank names and sender
 * numbers, and bankRepository sends new numbers and unparsed samples.
 */
@HiltViewModel
class BankSmsScreenVM @Inject constructor(
    private val repository: BankSmsRepository,
    private val bankRepository: BankNumberRepository
) : ViewModel() {

    /**
     * Field-injected and lateinit, so reading it before it is set throws
     * UninitializedPropertyAccessException; only getStringFromCursor reads it.
     */
    @Inject
    lateinit var parser: Parser

    /**
     * Holds the collector started by refresh, which cancels it before starting a new one.
     */
    private var job: Job? = null
    private var addNewNumberJob: Job? = null
    private var refreshAllNumbersJob: Job? = null
    private var bankNumbersJob: Job? = null

    //filtered banks
    private val _filteredBanks = MutableStateFlow<List<String>>(listOf())

    /**
     * Filled only by the refresh collector, so it stays empty until refresh or filterBanks has
     * run.
     */
    private val _smsList = MutableStateFlow<List<BankSms>>(listOf())
    private val _allHaveSmsBanks = MutableStateFlow<List<String>>(listOf())
    val smsList = _smsList.asStateFlow()
    val allHaveSmsBanks = _allHaveSmsBanks.asStateFlow()
    val filteredBanks = _filteredBanks.asStateFlow()
    /**
     * Snapshot list observed by Compose; selectAll fills it from smsList and removeSelectedBankSms
     * deletes its rows.
     */
    val selectedList = mutableStateListOf<BankSms>()
    val selectedBankName = mutableStateOf<String?>(null)
    val bankNameList = mutableStateListOf<String>()
    val isRefreshing = mutableStateOf(false)
    val isReadOldMessagesRegister = mutableStateOf(false)
    val selectedBankNumbers = mutableStateOf<List<BankSmsNumber>>(listOf())
    val showRemoveDialog = mutableStateOf(false)
    val showHelpDialog = mutableStateOf(false)
    val showFilerDialog = mutableStateOf(false)
    val showSmsSettingDialog = mutableStateOf(false)
    val bankSmsNumberTxt = mutableStateOf<String?>(null)
    val bankSmsSampleTxt = mutableStateOf<String?>(null)
    /**
     * Passing null to the vararg builder gives a list holding one null element rather than an
     * empty list.
     */
    val bankSmsTimeList = mutableStateListOf<Long?>(null)
    val showReadOldSms = mutableStateOf(false)
    val generatedReadSms = mutableStateOf(false)
    val generatedNotif = mutableStateOf(false)
    /**
     * Both ends start from calendarToString(); readSms splits them on "-" and expects year,
     * zero-based month and day in that order.
     */
    val readOldSmsFrom: MutableState<String> = mutableStateOf(calendarToString())
    val readOldSmsTo: MutableState<String> = mutableStateOf(calendarToString())
    val snackbarHostState = SnackbarHostState()

    /**
     * Each message gets its own coroutine because showSnackbar suspends until the snackbar is
     * dismissed or times out.
     */
    val showSnack: (String) -> Unit = { text ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = text,
                actionLabel = """باشه""",
                duration = SnackbarDuration.Short
            )

        }
    }

    fun refresh() {
        // Every call cancels the earlier job and starts a new collector, so only the latest
        // filter emits into the flows.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one collector running if the other fails.
            supervisorScope {
                launch {
                    // The filter is read once when the collector starts; setting _filteredBanks
                    // alone does not requery, which is why filterBanks calls refresh.
                    repository.getAllBankSmsFlow(filteredBanks = _filteredBanks.value)
                        .distinctUntilChanged().collect {
                        _smsList.emit(it)
                    }
                }
                launch {
                    repository.getAllBankHaveSms().distinctUntilChanged().collect {
                        _allHaveSmsBanks.emit(it)
                    }
                }
            }
        }
    }

    fun addBankSms(bankSms: BankSms) {
        viewModelScope.launch(Dispatchers.IO) { repository.addBankSms(bankSms) }
    }

    fun removeBankSms(bankSms: BankSms) {
        viewModelScope.launch(Dispatchers.IO) { repository.deleteBankSmsById(bankSms.id) }
    }

    fun selectAll(){
        selectedList.clear()
        // Copies smsList as it is at call time; rows emitted later are not selected.
        selectedList.addAll(smsList.value)
    }

    fun deSelectAll(){
        selectedList.clear()
    }
    /**
     * Each removal is launched in its own coroutine, so the list is cleared before the deletions
     * finish; each launch already holds its own row.
     */
    fun removeSelectedBankSms(){
        selectedList.forEach { bankSms ->
            removeBankSms(bankSms = bankSms)
        }
        selectedList.clear()
    }

    @SuppressLint("Range")
    fun readSms(context: Context,progressChaned:(Int) -> Unit) {

        val dateStart = readOldSmsFrom.value.split("-")
        val dateEnd = readOldSmsTo.value.split("-")
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // Locale.ENGLISH keeps the parse independent of the device's digit and locale settings.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        // the stored month is zero-based
        start.time = sdf.parse(
            "${dateStart[0]}-${dateStart[1].toInt() + 1}-${dateStart[2]}" + " 00:00:00"
        )
        // The start is set to 00:00:00 and the end to 23:59:59, both local time, so whole days are
        // included at both ends; both are epoch millis, like the inbox date column.
        val start_time = start.timeInMillis
        end.time = sdf.parse(
            "${dateEnd[0]}-${dateEnd[1].toInt() + 1}-${
                dateEnd[2]
            }" + " 23:59:59"
        )
        val end_time = end.timeInMillis
        // Runs on the caller's thread; reading the SMS provider needs the READ_SMS permission,
        // otherwise the query throws SecurityException. The selection is built from two Longs, and
        // the rows come oldest first.
        val cursor: Cursor? = context.contentResolver.query(
            Uri.parse("content://sms/inbox"),
            arrayOf(
                "_id",
                "thread_id",
                "address",
                "person",
                "date",
                "body"
            ), "  date >= $start_time AND date <= $end_time", null, "date ASC"
        )
        // Only the cursor is consumed in the coroutine, against the stored rows that the flow
        // emits.
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission of this flow walks the cursor; it is then closed, so later
            // emissions add nothing.
            repository.getAllBankSmss(listOf(), true).distinctUntilChanged().collect { bankSmsList ->
                cursor?.let {
                    // use closes the cursor after the first pass, so this check stops any later
                    // emission from reading it again.
                    if (!it.isClosed) {
                        it.use { c ->
                            getStringFromCursor(
                                c,
                                bankSmsList,
                                progressChaned
                            )
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("Range")
    private fun getStringFromCursor(cursor: Cursor,bankSmsList: List<BankSms>,progressChaned:(Int) -> Unit) {

        // A new single-thread dispatcher is made for each pass, and use closes it when runBlocking
        // returns, which shuts down the executor; the calling coroutine blocks until every row has
        // been read.
        val myExecutor = Executors.newSingleThreadExecutor()
        myExecutor.asCoroutineDispatcher().use { dispatcher ->
        runBlocking(dispatcher) {
            if (cursor.count > 0) {
                var count = 0
                val totalSMS = cursor.count
                while (cursor.moveToNext()) {
                    count++
                    progressChaned((count * 100 / totalSMS.div(2).coerceAtLeast(1)).coerceAtLeast(1))
                    // These column names come from the projection in readSms.
                    val address = cursor.getString(cursor.getColumnIndex("address"))
                    val body = cursor.getString(cursor.getColumnIndex("body"))
                    val date = cursor.getString(cursor.getColumnIndex("date"))
                    // Bodies that the parser cannot match return null and are skipped.
                    val bankModel = parser.parseSms(body) ?: continue
                    // The sender address must contain the matched model's sms_code as text;
                    // otherwise the row is ignored.
                    if (address.contains(bankModel.sms_code.toString())) {
                        // Duplicates are checked against the bodies of the rows already stored
                        // (deleted ones included), as read once in readSms.
                        if (bankSmsList.firstOrNull { it.msgText == body } == null) {
                            // Inserts run as separate IO coroutines; bankSmsList is a fixed
                            // snapshot, so equal bodies found twice in one scan are not checked
                            // against each other. A missing amount or remain is stored as 0.
                            addBankSms(
                                BankSms(
                                    date = date.toLong(),
                                    bankName = bankModel.bank_name,
                                    smsName = bankModel.sms_name,
                                    amount = bankModel.amount ?: 0L,
                                    remain = bankModel.remain ?: 0L,
                                    type = bankModel.type,
                                    isReceived = false,
                                    smsText = body
                                )
                            )
                        }
                    }
                }//while
            }//if
        }//scope
        }
    }//function

    /**
     * The default empty list is passed on to getAllBankSmsFlow; refresh then restarts both
     * collectors with the new value.
     */
    fun filterBanks(filteredList: List<String> = listOf()) {
        _filteredBanks.value = filteredList
        refresh()
    }

    /**
     * The query uses selectedBankName as it is at call time; cancelling the old job stops results
     * for a previously selected bank from overwriting selectedBankNumbers.
     */
    fun getBankNumbers() {
        bankNumbersJob?.cancel()
        bankNumbersJob = viewModelScope.launch(Dispatchers.IO) {
            repository.findBankNumbersByName(selectedBankName.value).distinctUntilChanged().collect {
                selectedBankNumbers.value = it
            }
        }
    }

    fun deleteBankNumberByNumber(num: String?) {
        num?.let {
            viewModelScope.launch(Dispatchers.IO) {
            }
        }
    }

    /**
     * Sends the selected bank name, number text and sample text, any of which may be null. Only
     * the latest submission reports back, and onSubmit is called on the IO dispatcher rather than
     * the main thread.
     */
    fun saveNewBankNumber(onSubmit: (BankSmsAddNumberResponse) -> Unit) {
        addNewNumberJob?.cancel()
        addNewNumberJob = viewModelScope.launch(Dispatchers.IO) {
            bankRepository.addNewBankNumber(
                bankName = selectedBankName.value,
                number = bankSmsNumberTxt.value,
                sample = bankSmsSampleTxt.value
            ).collect {
                when (it) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Error -> {
                        // Collection pauses here until the snackbar is dismissed.
                        snackbarHostState.showSnackbar(message = it.message.toString())
                    }
                    is ApiResult.Success -> {
                        onSubmit(it.data)
                    }
                }
            }
        }
    }

    /**
     * isRefreshing is set before launching; it is cleared by a sender-number error or by any
     * emission of the exception flow, whichever comes first.
     */
    fun refreshAllPhoneNumbers() {
        isRefreshing.value = true
        refreshAllNumbersJob?.cancel()
        refreshAllNumbersJob = viewModelScope.launch(Dispatchers.IO) {
            supervisorScope {
                launch {
                    repository.getAllBankNumbers().distinctUntilChanged().collect {
                        when (it) {
                            is ApiResult.Loading -> {}
                            is ApiResult.Error -> {
                                snackbarHostState.showSnackbar(message = it.message.toString())
                                isRefreshing.value = false
                            }
                            is ApiResult.Success -> {
                                // Replaces the stored sender numbers: all are deleted, then each
                                // received one is added; null data leaves the stored rows as they
                                // were.
                                it.data?.apply {
                                    repository.deleteAllBankNumbers()
                                    forEach {
                                        repository.addNewSender(it)
                                    }
                                }
                            }
                        }
                    }
                }
                launch {
                    repository.getAllSmsExceptionBank().distinctUntilChanged().collect {
                        when (it) {
                            is ApiResult.Loading -> {}
                            is ApiResult.Error -> {
                                snackbarHostState.showSnackbar(message = it.message.toString())
                            }
                            is ApiResult.Success -> {
                                it.data?.apply {
                                    repository.deleteAllBankSmsException()
                                    forEach {
                                        repository.addBankSmsException(it)
                                    }
                                }
                            }
                        }
                        // Runs for every emission, Loading included, so the flag can clear while
                        // the sender-number request is still running.
                        isRefreshing.value = false
                    }
                }
            }
        }
    }

    /**
     * Each call starts another collector without cancelling earlier ones; every emission replaces
     * the whole list.
     */
    fun getAllBankNames() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllBankNames().distinctUntilChanged().collect {
                bankNameList.clear()
                bankNameList.addAll(it)
            }
        }
    }

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise; the Toast
     * is posted with runOnUiThread because collection runs on the IO dispatcher. Loading and
     * Success do nothing.
     */
    fun sendExceptionSmsParse(context: Context,bankNumber:String,bankName: String,bankSms: String) {
        viewModelScope.launch(Dispatchers.IO) {
            bankRepository.sendSmsException(
                bankName = bankName,
                number = bankNumber,
                sms = bankSms
            ).collect {
                when(it){
                    is ApiResult.Loading -> {}
                    is ApiResult.Error -> {
                        (context as Activity).runOnUiThread {
                            Toast.makeText(
                                context,
                                it.message.orEmpty(),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }
                    is ApiResult.Success -> {}
                }
            }
        }
    }
}
