/*
 * Backs the customer list screen: it streams customers from the repository and keeps three lists
 * (all, filtered and favourites) as triples of an optional index header, the customer and a
 * balance text. Each repository emission is re-headed by reAttachHeader, narrowed by
 * searchCustomers using the search word and the type filter, and then labelled with balances by
 * addCustomerBedBes from _bedBesReports. Favourites come from a JSON id list in Setting or are
 * added through setCustomer. Importing from Excel takes two calls in order:
 * openImportExcelFilePicker reads the headers and guesses the column mapping, then importExcelFile
 * checks the mapping and hands the rows to the shared import step.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.api.model.SmsPanelNumberResponse
import ir.pelrotro.wave.compose.api.model.SmsPanelResponse
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.extension.abs
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.WorkbookFactory
import java.util.stream.Collectors
import javax.inject.Inject

@HiltViewModel
class AllCustomersScreenVM @Inject constructor(
    internal val customerRepository: CustomerRepository,
    internal val application: Application,
) : ViewModel() {

    /**
     * Balance reports keyed by customer id; addCustomerBedBes matches them against the favourite
     * and filtered lists and leaves both lists untouched while this is empty.
     */
    internal val _bedBesReports = MutableStateFlow<MutableList<BedBesReport>>(mutableListOf())

    val selectedCustomerType = mutableStateListOf(BaseContract.CustomerTypes.ALL)
    val customers = mutableStateListOf<Customer>()
    val customers2 = mutableStateListOf<Customer>()
    val customerID = mutableStateListOf<Int>()
    val isLoadingBedBesReport = mutableStateOf(false)
    val fetchDateBedBes: MutableState<String?> = mutableStateOf(null)
    val isLoading = mutableStateOf(false)
    val searchWord = MutableStateFlow("")
    val selectMode = mutableStateOf(BaseContract.PersonSelectMode.NONE)
    var smsPanel: SnapshotStateList<SmsPanelResponse> = mutableStateListOf()
    var smsPanelNumber: SnapshotStateList<SmsPanelNumberResponse> = mutableStateListOf()
    /**
     * Each triple holds an index header (set only on the first customer of a new group), the
     * customer, and the balance text (null until addCustomerBedBes runs).
     */
    internal val _allCustomers =
        MutableStateFlow<List<Triple<Char?, Customer, String?>>>(emptyList())
    val allCustomers: StateFlow<List<Triple<Char?, Customer, String?>>> =
        _allCustomers.asStateFlow()
    internal val _filteredCustomers =
        MutableStateFlow<List<Triple<Char?, Customer, String?>>>(emptyList())
    val filteredCustomers: StateFlow<List<Triple<Char?, Customer, String?>>> =
        _filteredCustomers.asStateFlow()
    internal val _favCustomers =
        MutableStateFlow<List<Triple<Char?, Customer, String?>>>(emptyList())
    val favCustomers: StateFlow<List<Triple<Char?, Customer, String?>>> =
        _favCustomers.asStateFlow()

    val selectedCustomers = mutableStateListOf<Customer>()

    @Deprecated("options depracated")
    val selectedCustomer = mutableStateOf<Customer?>(null)

    @Deprecated("options depracated")
    val isShowPhoneNumberDialog = mutableStateOf(false)

    val isShowExportPdfDialog = mutableStateOf(false)
    val selectedPrinter = mutableStateOf(PrinterType.PDF)
    val exportItems = mutableStateListOf(
        "customer_name", "customer_code", "father_name",
        "tel", "address", "bed_bes"
    )
    val isShowExcelDialog = mutableStateOf(false)
    val isShowImportExcel = mutableStateOf(false)
    val isShowSmsPanel = mutableStateOf(false)

    // Excel Import
    val importExcelHeaders = mutableStateOf<List<String>>(emptyList())
    val importExcelFieldMapping = mutableStateOf<Map<ExcelFiledContract.ImportCustomer, Int>>(emptyMap())
    val selectedImportExcelFile = mutableStateOf<Uri?>(null)

    /**
     * The stored order setting selects ALPHA only when it equals ALPHA's value 0; any other stored
     * value falls back to CODE.
     */
    val sortListCustomer = mutableStateOf(
        if (Setting(application).orderCustomer == SortBy.ALPHA.value) SortBy.ALPHA else SortBy.CODE
    )

    /**
     * Kept so that a new balance page request, or a full reload, cancels a page load that is still
     * running.
     */
    var besBedJob: Job? = null
    private var searchJob: Job? = null
    private var favJob: Job? = null

    /**
     * Favourites are started first so that balances applied after the first customer emission can
     * also label them.
     */
    init {
        fetchFavCustomers()
        getAllCustomers_2()
    }

    /**
     * Rebuilds favourites from the stored JSON array of ids, e.g. "[3,7]". An empty setting or an
     * empty array leaves the list empty, because it is cleared before parsing. Each emission
     * replaces the list, and every favourite gets a blank-space header and no balance.
     */
    fun fetchFavCustomers() {

        val favCustomers = Setting(application.applicationContext).favCustomers
        favJob?.cancel()
        _favCustomers.value = emptyList()
        if (favCustomers.isNotEmpty()) {
            val ls = Gson().fromJson(favCustomers, Array<Long>::class.java)
            if (ls.isNotEmpty()) {
                favJob?.cancel()
                favJob = viewModelScope.launch(Dispatchers.IO) {
                    customerRepository.getListCustomersByListID(ls.toList()).distinctUntilChanged()
                        .collect {
                            _favCustomers.value = it.stream()
                                .map { customer ->
                                    Triple(' ', customer, null)
                                }
                                .collect(Collectors.toList())
                        }
                }
            }
        }
    }

    /**
     * Starts the main stream after resetting the search word and the type filter to ALL. The 200
     * ms delay runs inside the job, so a call that follows quickly cancels this one before it
     * queries.
     */
    private fun getAllCustomers_2() {
        searchWord.value = ""
        selectedCustomerType.clear()
        selectedCustomerType.add(BaseContract.CustomerTypes.ALL)
        besBedJob?.cancel()
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            delay(200L)
            isLoading.value = true
            // Runs again on every distinct database emission, so edits to customers refresh the
            // headers, the filter and the balances without another call.
            customerRepository.findCustomers(
                orderByName = sortListCustomer.value == SortBy.ALPHA
            ).distinctUntilChanged().collect {
                _allCustomers.value = reAttachHeader(it)
                searchCustomers()  // the screen lists the filtered list: the current type filter and search word apply
                addCustomerBedBes()
                isLoading.value = false

            }
        }

    }


    /**
     * Re-sorts on every call because the sort mode may have changed since the last emission. ALPHA
     * sorts ascending by showName; CODE sorts descending by subscriptCode, so codes "12", "9",
     * "105" become "9", "12", "105" (string order).
     */
    fun searchCustomers() {
        isLoading.value = true

        // ابتدا لیست کاملاً مرتب شده
        _allCustomers.value =
            if (sortListCustomer.value == SortBy.ALPHA)
                _allCustomers.value
                    .sortedBy { triple -> triple.second.showName }
            else
                _allCustomers.value
                    .sortedByDescending { triple -> triple.second.subscriptCode }

        // Headers depend on neighbours in the new order, so they are recomputed from the bare
        // customers after the sort.
        _allCustomers.value = reAttachHeader(_allCustomers.value.map { t -> t.second })

        // فیلترهای نوع مشتری
        val filterBuyer = selectedCustomerType.any {
            it in listOf(BaseContract.CustomerTypes.BUYER, BaseContract.CustomerTypes.ALL)
        }
        val filterSeller = selectedCustomerType.any {
            it in listOf(BaseContract.CustomerTypes.SELLER, BaseContract.CustomerTypes.ALL)
        }
        val filterVisitor = selectedCustomerType.any {
            it in listOf(BaseContract.CustomerTypes.VISITOR, BaseContract.CustomerTypes.ALL)
        }

        // ابتدا فیلتر رشته جستجو + فیلتر نوع مشتری بر اساس _allCustomers
        val customersWithoutBesBed =
            _allCustomers.value.filter { triple ->
                val customer = triple.second
                // Fields are joined with "|" so that a search word cannot match across the
                // boundary of two fields unless it contains "|" itself.
                val fullText = buildString {
                    append(customer.name)
                    append("|")
                    append(customer.showName)
                    append("|")
                    append(customer.meliCode)
                    append("|")
                    append(customer.accountnumber)
                    append("|")
                    append(customer.economicnumbers)
                    append("|")
                    append(customer.registrationnumber)
                    append("|")
                    append(customer.subscriptCode)
                    append("|")
                    append(customer.adrs1)
                    append("|")
                    append(customer.adrs2)
                    append("|")
                    append(customer.tel1)
                    append("|")
                    append(customer.tel2)
                    append("|")
                    append(customer.shopName)
                    append("|")
                }

                // Matching is case-sensitive. An empty search word is contained in every string,
                // so only the type filter applies.
                fullText.contains(searchWord.value, ignoreCase = false) &&
                        ((filterVisitor && customer.visitor == 1) ||
                                (filterSeller && customer.seller == 1) ||
                                (filterBuyer && customer.buyer == 1))
            }

        // ست کردن مشتریان فیلتر شده بدون بد و بس
        _filteredCustomers.value = customersWithoutBesBed

        // حالا بد و بس را به مشتریان فیلتر شده اضافه کن
        addCustomerBedBes()

        isLoading.value = false
    }

    // A header character is attached only where the first character of the sort key changes
    internal fun reAttachHeader(sortedList: List<Customer>): List<Triple<Char?, Customer, String?>> {
        var prevHeader: Char? = null

        return sortedList.map { customer ->
            val currentHeader = if (sortListCustomer.value == SortBy.ALPHA)
                customer.showName?.getOrElse(0) { ' ' }
            else
                customer.subscriptCode?.getOrElse(0) { ' ' }

            if (prevHeader != currentHeader) {
                prevHeader = currentHeader
                Triple(prevHeader, customer, null)
            } else {
                Triple(null, customer, null)
            }
        }
    }

    /**
     * Loads the balance page of the given size from the full list. Example: page 2 with limit 25
     * gives fromIndex 50 and toIndex 75; with 60 customers isLastPage is true because 60 < 75.
     * Only fromIndex is clamped to the list size. An empty list returns without touching the
     * running job.
     */
    fun reLoadBedBes(page: Int = 0, limit: Int = 25) {

        val allCustomers = _allCustomers.value
        if (allCustomers.isEmpty()) return

        val listSize = allCustomers.size
        val fromIndex = page * limit
        val toIndex = (page + 1) * limit
        val isLastPage = listSize < ((page + 1) * limit)
        besBedJob?.cancel()
        besBedJob = viewModelScope.launch(Dispatchers.IO) {
            loadBedBesPage(
                isLastPage, allCustomers, fromIndex.coerceAtMost(listSize), toIndex,
                this@AllCustomersScreenVM, page, limit
            )
        }
    }

    /**
     * Writes balance text into favourites and filtered customers. A positive sumAll gets the first
     * label; zero, negative or unparseable gets the second. Both labels are followed by the
     * absolute amount formatted by Extra.seRaghmBandi. Customers with no report get "". The lists
     * are built locally and published in one assignment each.
     */
    internal fun addCustomerBedBes() {

        val list = mutableListOf<Triple<Char?, Customer, String?>>()
        if (_bedBesReports.value.isEmpty()) {
            return
        }
        fun getBedBesReport(customerID: Long?): BedBesReport? {

            // Report ids are Int and customer ids are Long, so the report id is widened before
            // comparing. find returns the first matching report.
            return _bedBesReports.value.find { r -> r.customerID?.toLong() == customerID }


        }

        _favCustomers.value.map {
            val report = getBedBesReport(it.second.id)
            list.add(
                Triple(
                    it.first,
                    it.second,
                    if (report != null) "${
                        if ((report.sumAll.toDoubleOrNull() ?: 0.0) > 0.0) "بد" else "بس"
                    } ${
                        Extra.seRaghmBandi(
                            report.sumAll.abs()
                        )
                    }" else ""

                )
            )
        }
        _favCustomers.value = list.toList()
        // The same buffer is reused for the filtered list, so it must be cleared after the
        // favourites are published.
        list.clear()

        _filteredCustomers.value.map {
            val report = _bedBesReports.value.find { r ->
                r.customerID?.toLong() == it.second.id
            }

            val bedBesText = if (report != null) {
                val value = report.sumAll.toDoubleOrNull() ?: 0.0
                (if (value > 0.0) "بد" else "بس") + " " +
                        Extra.seRaghmBandi(report.sumAll.abs())
            } else ""

            list.add(
                it.copy(
                    third = bedBesText
                )
            )
        }
        _filteredCustomers.value = list.toList()
    }


    fun setCustomer(customerIDD: MutableList<Int>?) {
        customerID.clear()
        customerIDD?.let { customerID.addAll(it) }
        viewModelScope.launch(Dispatchers.IO) {
            val items = customerIDD.orEmpty().stream().map { customerId ->
                Triple('\u0000', customerRepository.getCustomerById(customerId.toLong()), "")
            }.collect(
                Collectors.toList()
            )
            // distinctBy keeps the first occurrence of an id, so a customer already in favourites
            // keeps its existing entry and balance text.
            _favCustomers.value = _favCustomers.value.toMutableList().apply {
                addAll(items)
            }.distinctBy { it.second.id }.toMutableList()

        }
    }


    /**
     * Reads only the first row of the first sheet as column titles; a missing cell becomes "" and
     * a missing row gives no headers. The mapping is rebuilt from scratch, and an import field is
     * mapped when a header equals its title exactly. If two headers match, the later column wins.
     * The dialog opens only after the workbook and the stream are closed.
     */
    fun openImportExcelFilePicker(context: Context, excelFile: Uri) {
        viewModelScope.launch(Dispatchers.IO) {

            selectedImportExcelFile.value = excelFile
            val stream = context.contentResolver.openInputStream(excelFile)
            val workbook = WorkbookFactory.create(stream)   // .xls (the list's own Excel export) as well as .xlsx
            val sheet = workbook.getSheetAt(0) // گرفتن صفحه اول اکسل
            val firstRow = sheet.getRow(0)
            // گرفتن هدرهای ستون‌ها
            val headers = firstRow?.let { row ->
                (0 until row.lastCellNum.toInt()).map { row.getCell(it)?.stringCellValue ?: "" }
            } ?: emptyList<String>()
            importExcelHeaders.value = headers
            importExcelFieldMapping.value = importExcelFieldMapping.value.toMutableMap().apply {
                clear()
                ExcelFiledContract.ImportCustomer.entries.forEach {
                    headers.forEachIndexed { index, s ->
                        if (it.title == s) {
                            this[it] = index
                        }
                    }
                }
            }

            workbook.close()
            stream?.close()
            isShowImportExcel.value = true
        }
    }

    /**
     * Returns "" when the column is unmapped or the cell is absent. Numeric cells are truncated to
     * whole numbers, so 9123456789.0 becomes "9123456789". Other cells are converted to string
     * type before reading.
     */
    private fun Row.getImportCellString(columnIndex: Int?): String {
        val cell = columnIndex?.let {
            this.getCell(it)
        } ?: return ""

        return when (cell.cellType) {
            Cell.CELL_TYPE_NUMERIC -> {
                cell.numericCellValue.toLong().toString()
            }

            else -> {
                cell.setCellType(Cell.CELL_TYPE_STRING)
                cell.stringCellValue
            }
        }
    }

    /**
     * Exposes the private Row extension to the shared import step, which receives this view model.
     */
    internal fun getImportCellString(row: Row, columnIndex: Int?): String = row.getImportCellString(columnIndex)

    /**
     * Requires a selected file and a mapped name column; without the name column it shows a toast
     * and keeps the import dialog open so the user can fix the mapping.
     */
    fun importExcelFile(context: Context) {
        val excelFile = selectedImportExcelFile.value ?: return
        val fieldMapping = importExcelFieldMapping.value
        if (fieldMapping[ExcelFiledContract.ImportCustomer.NAME] == null) {
            Toast.makeText(context, "ستون «نام مشتری» را مشخص کنید", Toast.LENGTH_LONG).show()
            return
        }
        isShowImportExcel.value = false
        viewModelScope.launch(Dispatchers.IO) {
            // The rows are read and saved by the shared import step, which reports the result and reloads.
            ir.pelrotro.wave.compose.screen.business.customerScreen.importExcelFile(
                context, excelFile, this@AllCustomersScreenVM, fieldMapping
            )
        }
    }

    /**
     * Like getAllCustomers_2, but it keeps the current search word and type filter and starts at
     * once without the delay. Balances are still applied, through searchCustomers.
     */
    internal fun reloadCustomers() {
        besBedJob?.cancel()
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            isLoading.value = true
            customerRepository.findCustomers(
                orderByName = sortListCustomer.value == SortBy.ALPHA
            ).distinctUntilChanged().collect {
                _allCustomers.value = reAttachHeader(it)
                searchCustomers()
                isLoading.value = false
            }
        }
    }

    /**
     * The numeric values are what Setting.orderCustomer stores and what sortListCustomer compares
     * against when the screen opens.
     */
    companion object {
        enum class SortBy(val value: Int) {
            ALPHA(0),
            CODE(1)
        }
    }
}
