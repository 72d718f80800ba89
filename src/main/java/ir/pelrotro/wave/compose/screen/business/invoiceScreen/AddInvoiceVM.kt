/*
 * Backs the add, edit and view-invoice screen by holding every editable invoice field as Compose
 * state, and the rows, receives, customers and products as StateFlows. initInvoice must run first:
 * it puts a header row at index 0 of the row list, then either fills a new invoice's header,
 * basket rows and customer, or loads an existing invoice and starts collecting its receives. The
 * row-editing methods then change the list while keeping that header in front. saveInvoice checks
 * the fields, drops the header, builds the totals as arithmetic strings for
 * Extra.CalculatorString, and inserts the invoice, after which the returned id replaces invoiceId.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceRowWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.dateTime
import ir.pelrotro.wave.compose.util.format
import ir.pelrotro.wave.compose.util.setDateTime
import ir.pelrotro.wave.compose.util.toJalali
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class AddInvoiceVM @Inject constructor(
    val customerRepository: CustomerRepository,
    internal val invoiceRepository: InvoiceRepository,
    internal val productRepository: ProductRepository,
    private val receiveRepository: ReceiveRepository,
    internal val application: Application
) :
    ViewModel() {

    /**
     * Set by the first initInvoice call so that later calls, such as repeated calls from the
     * screen, return early and don't reset the state already loaded.
     */
    private var firstInited = false
    /**
     * Non-null only when initInvoice was asked to read the basket; addFromBasket reads its entries
     * and saveInvoice clears them after a successful insert.
     */
    private var fromBasket: SharedPreferences? = null
    /**
     * Null means a new, unsaved invoice; saveInvoice assigns the id returned by the insert, so a
     * second save targets the same record.
     */
    var invoiceId: Int? = null
    /**
     * Kept so fetchInvoiceReceives can cancel the previous receive collector before starting one
     * for the current invoiceId.
     */
    private var rcvCollectorJob: Job? = null

    /**
     * Compose-observable copy of invoiceId, created while invoiceId is still null; initInvoice and
     * saveInvoice update both together.
     */
    var invoiceIdAsState = mutableStateOf(invoiceId)

    val inSave = mutableStateOf(false)

    val showPriceSelector = mutableStateOf<ProductWithCatAndPrice?>(null)

    val scanFullBarcodeRowInvoice = mutableStateOf("")
    var isViewMode = mutableStateOf(false)
    var shopColor = mutableStateOf<Color>(Color.Black)

    /**
     * Built with English symbols so formatted numbers use Latin digits and separators whatever the
     * device locale is.
     */
    var df: DecimalFormat =
        DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    val showWizard = mutableStateOf(false)

    var isSell = mutableStateOf(false)
    val invoiceTitle = mutableStateOf("")
    val invoiceDesc = mutableStateOf("")

    val invoiceDate = mutableStateOf(Pair<String, String>("", ""))
    val invoiceTime = mutableStateOf("")
    /**
     * Starts as BEDEHKAR; for a new invoice initInvoice sets it again from isSell, and saveInvoice
     * maps it to the stored category.
     */
    val invoicePayStatus = mutableIntStateOf(BaseContract.InvoiceStatus.BEDEHKAR.statue)
    val invoiceNumber = mutableStateOf("")
    /**
     * These amounts are held as text because saveInvoice splices them straight into the payable
     * expression.
     */
    val transportCost = mutableStateOf("0")
    val invoiceTax = mutableStateOf("0")
    val generalDiscount = mutableStateOf("0")
    /**
     * Value 1 or 2 changes the title prefix in updateTitle, and the value is stored as isDraft on
     * save.
     */
    val isPreInvoice = mutableIntStateOf(0)

    val customer = mutableStateOf<Customer?>(null)
    val customerSignAdrsState = mutableStateOf<String?>(null)
    /**
     * Once initInvoice has run, element 0 is the header row, not a product; totalCount and
     * saveInvoice skip it.
     */
    val _invoiceItems = MutableStateFlow<List<InvoiceItemWithProduct>>(mutableListOf())
    val invoiceItems = _invoiceItems.asStateFlow()

    val _receives = MutableStateFlow<List<ReceiveWithCardAndCat>>(mutableListOf())
    val receives = _receives.asStateFlow()

    val _allCustomer = MutableStateFlow<List<Customer>>(mutableListOf())
    val allCustomer = _allCustomer.asStateFlow()

    val _allProduct = MutableStateFlow<List<ProductWithCatAndPrice>>(mutableListOf())
    val allProduct = _allProduct.asStateFlow()

    val selectedVisitors = mutableStateOf<Customer?>(null)
    val allVisitors = mutableStateListOf<Customer>()

    val showAddInvoiceItem = mutableStateOf<Pair<Boolean, InvoiceItemWithProduct?>>(Pair(false, null))
    val showShareSheet= mutableStateOf<InvoiceWithPerson?>(null)

    val snackbarHostState = SnackbarHostState()
    /**
     * Lets non-suspending callers post a message by launching showSnackMessage on the IO
     * dispatcher.
     */
    val showSnack: (String) -> Unit = { message ->
        viewModelScope.launch(Dispatchers.IO) {
            showSnackMessage(message)
        }
    }
    var showBackConfirm = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // The supervisorScope keeps one failing child coroutine from cancelling the others
            // that LaunchAllCollectionsJob starts in it.
            supervisorScope {
                LaunchAllCollectionsJob(this@AddInvoiceVM).run(this)
            }
        }
    }

    /**
     * Replaces the whole list, so the caller must keep the header row at index 0.
     */
    fun updateInvoiceRows(newItems: List<InvoiceItemWithProduct>) {
        _invoiceItems.value = newItems
    }

    fun initInvoice(
        id: Int? = null,
        isSell: Boolean?,
        customerId: Long?,
        readFromBasket: Boolean,
        isPreInvoice: Int,
        isViewMode: Boolean = false,
        context: Context
    ) {
        if (firstInited)
            return
        firstInited = true

        this.invoiceId = id
        this.isViewMode.value = isViewMode
        this.invoiceIdAsState.value = id
        // Mode 0 opens the "basket" preferences in private mode.
        fromBasket =
            if (readFromBasket) context.getSharedPreferences("basket", 0) else null
        // header row of the invoice table
        _invoiceItems.value =
            mutableListOf<InvoiceItemWithProduct>(
                InvoiceItemWithProduct(
                    0L,
                    -1L,
                    this.invoiceId?.toLong() ?: 0L,
                    null,
                    context.getString(R.string.product_name),
                    context.getString(R.string.unit_price_small),
                    "0",
                    1.0,
                    context.getString(R.string.count),
                    "",
                    "",
                    null,
                    null,
                    "",
                    null,
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    context.getString(R.string.discount),
                    null
                )
            )

        if (this.invoiceId == null) {
            this.isPreInvoice.intValue = isPreInvoice
            // A null isSell is treated as a sale: null or true gives BEDEHKAR, and only false
            // gives BESTANKAR.
            this.isSell.value = isSell ?: true
            this.invoicePayStatus.intValue =
                (if (isSell != false) BaseContract.InvoiceStatus.BEDEHKAR else BaseContract.InvoiceStatus.BESTANKAR).statue

            // For a new invoice the date, time and next number are filled first, then basket rows
            // are appended and the customer is loaded, each in its own coroutine.
            initHeader(context = context)
            addFromBasket()
            initCustomer(customerId)
        } else {
            // For an existing invoice, fetchInvoice appends basket rows only after its fetch
            // finishes, so they follow the loaded rows.
            fetchInvoice(context)
            fetchInvoiceReceives()
            viewModelScope.launch {
                // The signature path is resolved after a fixed 500 ms pause, and only when
                // invoiceId is set.
                delay(500.toDuration(DurationUnit.MILLISECONDS))
                customerSignAdrsState.value =
                    this@AddInvoiceVM.invoiceId?.let {
                        Extra.getInvoiceCustomerSignaturImgAdrs(
                            context,
                            it
                        )
                    }
            }
        }

        Log.d("addInvoice", "init invoice " + id)
    }

    private fun initCustomer(cId: Long?) {
        // With no customer id the customer stays null, and saveInvoice will refuse to save until
        // one is chosen.
        cId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            customer.value = customerRepository.getCustomerById(cId)
        }
    }

    private fun fetchInvoice(context: Context) {
        invoiceId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                supervisorScope {
                    launchInvoiceFetches(this@AddInvoiceVM, it, context)
                }
            }.invokeOnCompletion {
                // Runs when the fetch coroutine completes, whether it succeeded or failed.
                addFromBasket()
            }
        }
    }

    /**
     * With no invoice, fills today's date and time and asks for the next number; with one, takes
     * date, time and code from the stored record.
     */
    fun initHeader(invoice: InvoiceV2? = null, context: Context) {
        updateTitle(context)
        if (invoice == null) {
            invoiceDate.value =
                Pair(calendarToString(), Extra.Milady2Persian(calendarToString()))
            invoiceTime.value = SimpleDateFormat(
                "HH:mm",
                Locale.US
            ).format(Calendar.getInstance().time)

            // The number arrives later from a background coroutine, so invoiceNumber may still be
            // blank just after this returns.
            changeInvoiceNumberToLargestPlus1()
        } else {
            val calendar = Calendar.getInstance().setDateTime(
                invoice.recordAt ?: ""
            )
            invoiceDate.value = Pair(
                first = calendar.format(),
                second = calendar.toJalali()
            )
            invoiceTime.value =
                calendar.dateTime()
            invoiceNumber.value = invoice.code
        }
    }

    private fun addFromBasket() {
        // Does nothing when no basket was requested.
        fromBasket?.all?.let {
            viewModelScope.launch(Dispatchers.IO) {
                AddFromBasketJob(it, this@AddInvoiceVM).run()
            }
        }
    }

    fun updateTitle(context: Context) {
        invoiceTitle.value =
            buildString {
                if (isPreInvoice.intValue == 1)
                    append(context.getString(R.string.pre))
                if (isPreInvoice.intValue == 2)
                    append("فسخ ")
                append(" " + context.getString(R.string.invoice) + " ")
                append(context.getString(if (isSell.value) R.string.sell else R.string.buy))
            }
    }

    fun changeInvoiceNumberToLargestPlus1() {
        viewModelScope.launch(Dispatchers.IO) {
            // The number sequence is kept separate for sale and buy invoices, chosen by isSell at
            // the time of the call.
            val type =
                if (isSell.value) BaseContract.InvoiceType.SALE else BaseContract.InvoiceType.BUY
            invoiceNumber.value =
                invoiceRepository.largestInvoiceV2NumberPlus1(type)
        }
    }

    fun fetchInvoiceReceives() {
        // Cancelling the old collector first keeps a single collector feeding _receives, even
        // after saveInvoice changes the id.
        rcvCollectorJob?.let {
            if (it.isActive)
                it.cancel()
        }
        rcvCollectorJob = viewModelScope.launch(Dispatchers.IO) {
            invoiceId?.let {
                // distinctUntilChanged keeps the collector from re-running on repeated identical
                // emissions.
                receiveRepository.getAllReceives(null, it).distinctUntilChanged()
                    .collect(FetchInvoiceReceivesCollector(this@AddInvoiceVM))
            }
        }
    }

    fun updateInvoiceItems(oldItem: InvoiceItemWithProduct, newItem: InvoiceItemWithProduct) {
        // Edits are ignored in view mode.
        if (isViewMode.value) return

        // indexOf matches by equality, so the first row equal to oldItem is replaced in its
        // original position.
        val index = _invoiceItems.value.indexOf(oldItem)
        _invoiceItems.value =
            _invoiceItems.value.toMutableList().apply {
                remove(oldItem)
                add(index, newItem)
            }
    }

    fun addInvoiceRow(
        item: InvoiceItemWithProduct?,
        editIndex: Int = -1,
        setting: Setting? = null,
        onDone: () -> Unit
    ) { // if it's edit so replace before row
        // A null item changes no rows and never calls onDone, but the help check below still runs.
        if (item != null) {
            _invoiceItems.value = _invoiceItems.value.toMutableList().apply {
                // Only indexes 1 to size−1 are replaced, so the header at 0 can't be overwritten;
                // -1, 0 or an index past the end appends. For example, with 4 entries, editIndex 2
                // replaces that row and editIndex 0 appends.
                if (editIndex in 1..size - 1) {
                    removeAt(editIndex)
                    add(editIndex, item)
                } else add(item)
                // onDone runs inside apply, before the new list is assigned to _invoiceItems.
                onDone()
            }
        }
        // More than 3 entries means the header plus at least three rows; the hint is shown once,
        // then its flag is turned off.
        if (_invoiceItems.value.size > 3 && setting != null && setting.getShowHelp("fvtHlpsortrow")) {
            showSnack(application.getString(R.string.dragInvoiceRowsHelp))
            setting.setShowHelp("fvtHlpsortrow", false)
        }
    }

    fun removeRow(item: InvoiceItemWithProduct) {
        if (isViewMode.value)
            return

        _invoiceItems.value =
            _invoiceItems.value.toMutableList().apply {
                remove(item)
            }
    }

    /**
     * The exist callback is called on the IO dispatcher, not the main thread.
     */
    fun existInvoiceNumber(newNumber: Long, exist: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val type =
                if (isSell.value) BaseContract.InvoiceType.SALE else BaseContract.InvoiceType.BUY
            exist(invoiceRepository.getInvoiceV2ByNumber(newNumber, type) != null)
        }
    }

    /**
     * result gets (null, true) when a check fails, (null, false) in view mode, and (the saved
     * invoice, false) after the insert.
     */
    fun saveInvoice(context: Context, result: (InvoiceWithPerson?, Boolean) -> Unit) {
        if (isViewMode.value) {
            result(null, false)
            return
        }
        // inSave stays true until the insert coroutine ends, so a second tap meanwhile only shows
        // a message.
        if (inSave.value) {
            showSnack(context.getString(R.string.saving))
            return
        }
        // Size 1 means only the header row is present.
        if (invoiceItems.value.size == 1) { // just header
            showSnack("حداقل یک ردیف فاکتور ثبت نمایید!" + if (invoiceId != null) "\nدر صورتیکه قصد حذف فاکتور را دارید، از بخش فاکتورها اقدام نمایید." else " ")
            result(null, true)
            return
        }
        if (customer.value == null) {
            showSnack("یک طرف حساب از لیست طرف حساب ها انتخاب نمایید.")
            result(null, true)
            return
        }
        if (invoiceDate.value.first.isBlank()) {
            showSnack("تاریخ فاکتور را مشخص نمایید.")
            result(null, true)
            return
        }
        if (invoiceNumber.value.isBlank()) {
            showSnack("شماره فاکتور را وارد نمایید.")
            result(null, true)
            return
        }
        inSave.value = true

        // Works on a copy, so removing the header doesn't touch the displayed list.
        val products = invoiceItems.value.toMutableList().let {
            it.removeFirstOrNull() // remove header
            it
        }
        // Joins each row's priceSum with "+", for example "100+50", and Extra.CalculatorString
        // receives that expression.
        val totalPrice = Extra.CalculatorString(products.joinToString("+") {
            it.priceSum
        })
        val receivesStr = Extra.CalculatorString(receives.value.joinToString("+") {
            it.receive.price
        })
        val totalDiscount = Extra.CalculatorString(products.joinToString("+") {
            it.discount
        })

        // For example, total 1000, tax 90, transport 10 and general discount 100 give the
        // expression "(1000 + 90 + 10) - 100".
        val totalHasMoadi = Extra.CalculatorString(
            "($totalPrice + " +
                    invoiceTax.value + " + " +
                    transportCost.value + ")" +
                    " - " +
                    generalDiscount.value
        )


        val invoice = InvoiceV2(
            id = invoiceId?.toLong() ?: 0L,
            isDraft = isPreInvoice.intValue,
            invoiceType = if (isSell.value) 1 else 2,
            personId = customer.value?.id!!,
            categoryId = when (invoicePayStatus.intValue) {
                BaseContract.InvoiceStatus.TASVIYESHODE.statue -> {
                    InvoiceV2.CategoryId.TasvieShode.id
                }

                BaseContract.InvoiceStatus.BEDEHKAR.statue -> {
                    InvoiceV2.CategoryId.Bedehkar.id
                }

                BaseContract.InvoiceStatus.BESTANKAR.statue -> {
                    InvoiceV2.CategoryId.Bestankar.id
                }

                else -> {
                    InvoiceV2.CategoryId.NoCat.id
                }
            },
            code = invoiceNumber.value,
            description = invoiceDesc.value,
            totalPrice = totalPrice,
            discount = generalDiscount.value,
            discountUnitTotal = totalDiscount,
            transport = transportCost.value,
            tax = invoiceTax.value,
            totalCount = totalCount(),
            payable = totalHasMoadi,
            payableRemaining = Extra.CalculatorString("$totalHasMoadi - $receivesStr"),
            recordAt = "${invoiceDate.value.first} ${invoiceTime.value}",
            visitorId = selectedVisitors.value?.id
        )
        // sort is reset from list position, so the row order the user chose is what gets stored.
        val finalProducts =
            products.mapIndexed { index, invoiceItemWithProduct ->
                invoiceItemWithProduct.copy(sort = index)
            }.map {
                it.toInvoiceItem()
            }

        val invWithPerson =
            InvoiceWithPerson(
                invoice = invoice,
                customer = customer.value,
                visitor = selectedVisitors.value,
                receives = receives.value.map { it.receive },
                items = finalProducts
            )

        // Launched without a dispatcher, so the state writes and the result callback happen on
        // viewModelScope's main dispatcher.
        viewModelScope.launch {
            val id = invoiceRepository.insertInvoiceV2(invWithPerson).toInt()
            invoiceId = id
            invoiceIdAsState.value = id
            // Restarts the receive collector so it follows the id just returned by the insert.
            fetchInvoiceReceives()
            // Moves the image filed under the placeholder id -1 to the path for the new id.
            File(
                Extra.getDocImgAdrs(
                    context,
                    "invoice",
                    -1
                )
            ).renameTo(File(Extra.getDocImgAdrs(context, "invoice", id.toLong())))

            result(invWithPerson, false)
            // The basket is cleared only after the insert has returned.
            fromBasket?.edit()?.clear()?.apply()

            // Reset last, so a new save is only accepted after the insert and the follow-up steps
            // have finished.
            inSave.value = false
        }
    }


    /**
     * Passes the draft flag, customer id and sale or buy choice from the current state on to the
     * repository's calculation.
     */
    suspend fun calculateBedBes(
        invoice: InvoiceWithPerson,
        chkType: Int,
        moneyUnit: String,
        result: (String, String) -> Unit
    ) =
        customerRepository.calculateBedBes(
            invoice = invoice,
            chkType = chkType,
            moneyUnit = moneyUnit,
            isPreInvoice = isPreInvoice.intValue,
            customerId = customer.value?.id,
            isSell = isSell.value,
            result = result
        )

    fun countInvoice(): Long {
        return invoiceRepository.countAllInvoice()
    }

    /**
     * Does nothing when the invoice is unsaved, and calls result only if the repository finds a
     * record.
     */
    fun getInvoiceV2(result: (InvoiceV2) -> Unit) {
        if (invoiceId == null)
            return

        viewModelScope.launch {
            invoiceRepository.getInvoiceV2ById(invoiceId!!.toLong())?.let {
                result(it)
            }
        }
    }

    /**
     * Same rules as getInvoiceV2: no call when invoiceId is null, and none when nothing is found.
     */
    fun getInvoiceWithPersonById(result: (InvoiceWithPerson) -> Unit) {
        if (invoiceId == null)
            return

        viewModelScope.launch {
            invoiceRepository.getInvoiceWithPersonById(invoiceId!!.toLong())?.let {
                result(it)
            }
        }
    }

    fun totalCount(): String {
        // Drops element 0, the header row, before summing.
        var mutableList = invoiceItems.value.toMutableList()
        if (mutableList.isNotEmpty()) {
            mutableList.removeAt(0)
        }
        // Trashed rows subtract: counts 2 and 1, with the second trashed, join to "+ 2- 1".
        return Extra.CalculatorString(mutableList.joinToString("") { item ->
            (if (item.isTrash == 1) "-" else "+") + " " + item.count
        })
    }
}
