/*
 * Backs the invoice list screen by paging query results from InvoiceRepository into
 * resultInvoices, while Compose state holds the filters (search word, customer, sale flag, status,
 * date order) that each query reads when it starts. Actions on the selection, such as a status
 * change or delete, work over selectedInvoices and clear it afterwards. Delete and summary
 * recalculation then run search again from offset zero so the list matches the database. The sum
 * and the count each run in their own cancellable job and publish display strings. Printing first
 * gets two values from calculateBedBes, then builds PDF or Bluetooth HTML from the invoice's items
 * converted to InvoiceItemWithProduct.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.extension.InvoiceShareExt
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.Mode
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class AllInvoicesScreenVM @Inject constructor(
    private val invoiceRepository: InvoiceRepository,
    private val productRepository: ProductRepository,
    private val customerRepository: CustomerRepository,
    private val application: Application
) : ViewModel() {

    /**
     * Holds the running search collection. Each search cancels it before launching a new one, so
     * only the latest query writes to resultInvoices.
     */
    var job: Job? = null
    /**
     * Replaced on every calculateSumInvoices call after cancelling the previous one, so an older
     * sum cannot overwrite a newer one.
     */
    var calcSumJob: Job? = null
    /**
     * Cancelled and replaced by each countInvoice call, so only one count flow updates
     * invoiceCount at a time.
     */
    var calcCountJob: Job? = null
    /**
     * Rows requested per query. Load-more offsets come from the current list size, not from
     * multiples of this value.
     */
    val limit = 50
    private val _resultInvoices = MutableStateFlow<List<InvoiceWithPerson>>(listOf())
    val resultInvoices = _resultInvoices.asStateFlow()
    val selectedInvoices = mutableStateListOf<InvoiceWithPerson>()
    val selectedPrinter = mutableStateOf(PrinterType.PDF)
    val selectedInvoicesMode = mutableStateOf(Mode.Invoice)
    val selectedInvoicesPdfType = mutableStateOf(false)
    private val _sumInvoices = MutableStateFlow<String>("")
    val sumInvoices = _sumInvoices.asStateFlow()
    val clickedInvoiceId = mutableStateOf<Long?>(null)
    val invoiceCount = mutableStateOf("")
    val invoiceStatus = mutableStateOf(BaseContract.InvoiceStatus.BEDEHKAR)
    val invoiceCustomerId = mutableStateOf<Long?>(null)
    val isSellInvocie = mutableStateOf(false)
    /**
     * Set to true when a search starts from offset zero, and cleared once a result arrives.
     */
    private val loadFromZero = mutableStateOf(false)
    val scrollToTop = mutableStateOf(false)
    val showProgress = mutableStateOf(false)
    val showRestoreProgress = mutableStateOf(false)
    /**
     * Built from the application context. changeOrder writes invoiceOrder back through it, so the
     * chosen order survives recreation.
     */
    val setting = Setting(application)
    /**
     * A stored invoiceOrder of 1 means date order, and any other value means not.
     */
    val orderByDate = mutableStateOf(setting.invoiceOrder == 1)
    val searchWord = mutableStateOf("")
    /**
     * Invoice waiting to be copied. copyInvoice() consumes it and resets it to null.
     */
    val copyInvoice = mutableStateOf<InvoiceV2?>(null)
    val showChangeGroupStatus = mutableStateOf(false)
    val showShareGroupStatus = mutableStateOf(false)
    val showRemoveGroupConfirm = mutableStateOf(false)


    /**
     * Queries invoices with the current filters. With loadMore the offset is the current list
     * size, so 50 loaded rows gives from = 50, and new rows are appended after the first pageSize
     * items. Otherwise the list is replaced and the sum text is reset to its prompt. The flow
     * keeps being collected until the next search cancels it, so database changes re-emit and, in
     * load-more mode, re-append to the same prefix.
     */
    fun search(loadMore: Boolean, scrollToTop: Boolean, context: Context) {
        loadFromZero.value = !loadMore
        this.scrollToTop.value = scrollToTop
        // Captured before launch so the offset and the take(pageSize) prefix agree even if
        // resultInvoices changes while the query runs.
        val pageSize = resultInvoices.value.size
        if (!loadMore) _sumInvoices.value = context.getString(R.string.click_calc_invoice_sum)
        // Without this cancel, two collections could keep writing competing lists into
        // resultInvoices.
        job?.cancel()
        showProgress.value = true
        job = viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.findInvoicesV2(
                searchWord = searchWord.value,
                customerID = invoiceCustomerId.value,
                isSellInvoice = isSellInvocie.value,
                invoiceStatus = invoiceStatus.value,
                orderByDate = orderByDate.value,
                limit = limit,
                from = if (loadMore && pageSize != 0) pageSize else 0
            ).distinctUntilChanged().collect { list ->
                if (loadMore) _resultInvoices.value = _resultInvoices.value.take(pageSize) + list else _resultInvoices.value = list
                // Both flags are cleared on every emission, including an empty list, so the
                // progress indicator never stays on after results arrive.
                loadFromZero.value = false
                showProgress.value = false
            }
        }
    }

    /**
     * Replaces one loaded row with a fresh copy from the database, keeping it only if it still
     * matches the status filter. ALLINVOICE keeps it, PREINVOICE keeps it when isDraft == 1, and
     * any other status keeps it when categoryId equals the filter's categoryId. A non-matching row
     * is dropped from the list. A null id or a missing invoice leaves the list untouched.
     */
    fun refreshInvoice(invoiceId: Long?) {
        invoiceId ?: return
        viewModelScope.launch {
            val currentInvoiceWithPerson = invoiceRepository.getInvoiceWithPersonById(invoiceId) ?: return@launch
            // Other rows pass through unchanged, so list order is kept.
            _resultInvoices.update { currentInvoices ->
                currentInvoices.mapNotNull { invoiceWithPerson ->
                    if (invoiceWithPerson.invoice.id == currentInvoiceWithPerson.invoice.id) {
                        if (invoiceStatus.value == BaseContract.InvoiceStatus.ALLINVOICE || (invoiceStatus.value == BaseContract.InvoiceStatus.PREINVOICE && currentInvoiceWithPerson.invoice.isDraft == 1) || currentInvoiceWithPerson.invoice.categoryId == invoiceStatus.value.categoryId.toLong())
                            currentInvoiceWithPerson
                        else null
                    } else {
                        invoiceWithPerson
                    }
                }
            }
        }
    }

    /**
     * For each selected non-draft invoice, sets categoryId to that of the status whose statue
     * equals newStatus, or -1 when none matches, and saves it. Drafts are skipped. The selection
     * is cleared and the dialog hidden afterwards, but no new search is started here.
     */
    fun changeGroupStatus(newStatus: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            selectedInvoices.forEach { item ->
                if (item.invoice.isDraft == 0) {
                    item.invoice.categoryId =
                        BaseContract.InvoiceStatus.entries.firstOrNull { it.statue == newStatus }?.categoryId?.toLong() ?: -1L
                    invoiceRepository.updateInvoiceV2(item.invoice)
                }
            }
            selectedInvoices.clear()
            showChangeGroupStatus.value = false
        }
    }

    /**
     * Cancels the running search before deleting each selected invoice by id, passing dltRcv
     * through to the repository. It then clears the selection, closes the confirm dialog and
     * reloads from offset zero without scrolling.
     */
    fun removeInvoice(dltRcv: Boolean,context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            job?.cancel()
            selectedInvoices.forEach { item ->
                invoiceRepository.deleteInvoiceByInvoiceID(item.invoice.id.toInt(), dltRcv)
            }
            selectedInvoices.clear()
            showRemoveGroupConfirm.value = false
            search(false,false,context)
        }
    }

    /**
     * Persists the order as 1 for date or 0 otherwise, then reloads from the start and scrolls to
     * the top, since the first rows change.
     */
    fun changeOrder(byDate: Boolean,context: Context) {
        orderByDate.value = byDate
        setting.invoiceOrder = if (byDate) 1 else 0
        search(false,true,context)
    }

    /**
     * Shows a placeholder, then sums the payable remaining with a WHERE string built from the
     * filters. The category clause is omitted when categoryId is -1, invoice_type is the sale or
     * buy type, and a customer clause is added when one is set. For example, categoryId 2 with
     * customer 7 gives "category_id = 2 AND invoice_type = <type> AND f.person_id=7". With no
     * value within 3000 ms, or an empty flow, 0 is shown.
     */
    fun calculateSumInvoices(context: Context) {
        calcSumJob?.cancel()
        calcSumJob = viewModelScope.launch {
            _sumInvoices.value = "⏳"
            // This when is used as an expression with no else, so it must cover every status
            // entry. A new status needs its own title here.
            val titleRes = when (invoiceStatus.value) {
                BaseContract.InvoiceStatus.PREINVOICE -> R.string.pre_invoice_sum
                BaseContract.InvoiceStatus.BEDEHKAR -> R.string.debtor_invoice_sum
                BaseContract.InvoiceStatus.BESTANKAR -> R.string.creditor_invoice_sum
                BaseContract.InvoiceStatus.TASVIYESHODE -> R.string.settled_invoice_sum
                BaseContract.InvoiceStatus.ALLINVOICE -> R.string.sum
            }
            //time out after 3000 ms
            val data =
                withTimeoutOrNull(3000.milliseconds) {
                    invoiceRepository
                        .sumPayableRemaining(
                            where = "${if (invoiceStatus.value.categoryId == -1) "" else "category_id = ${invoiceStatus.value.categoryId} AND"} invoice_type = ${if (isSellInvocie.value) BaseContract.InvoiceType.SALE.type else BaseContract.InvoiceType.BUY.type}${if (invoiceCustomerId.value != null) " AND f.person_id=${invoiceCustomerId.value}" else ""}",
                            calcRecives = false
                        ).firstOrNull()
                } ?: 0L
            _sumInvoices.value = context.getString(titleRes) + ": ${Extra.seRaghmBandi(data.toString())}"
        }
    }

    /**
     * Collects the live count for the current customer, sale flag and status; searchWord is not
     * part of it. Each new value shows the number followed by the status title.
     */
    fun countInvoice(context: Context) {
        calcCountJob?.cancel()
        calcCountJob = viewModelScope.launch(Dispatchers.IO) {
            invoiceRepository.countInvoiceV2(
                customerID = invoiceCustomerId.value,
                isSellInvoice = isSellInvocie.value,
                invoiceStatus = invoiceStatus.value
            ).distinctUntilChanged().collect {
                invoiceCount.value = "$it ${invoiceStatus.value.getTitle(context)}"
            }
        }
    }

    /**
     * Does nothing when no invoice is pending. Otherwise it starts the copy in the background and
     * clears copyInvoice right away, before the copy finishes, so a repeated call cannot copy the
     * same invoice twice.
     */
    fun copyInvoice(invoiceType: BaseContract.InvoiceType, isProforma: Int = 0) {
        copyInvoice.value?.apply {
            viewModelScope.launch(Dispatchers.IO) {
                invoiceRepository.copyInvoiceV2(id, invoiceType, isProforma)
            }
            copyInvoice.value = null
        }
    }

    /**
     * Reads the cheque calculation type and money unit from settings and gets two values through
     * calculateBedBes. It passes rcv when bedType is 0 and pyb otherwise into the builder chosen
     * by selectedPrinter. htmlResult is called only from inside that callback. The sell flag comes
     * from isSellInvocie, and isPreInvoice is fixed at 0.
     */
    suspend fun getInvoiceListForPrint(
        context: Context,
        invoice: InvoiceWithPerson,
        showDescInRemittance: Boolean,
        showBedInShareInvoice: Boolean,
        bedType: Int,
        showSignPlace: Boolean,
        htmlResult: (String) -> Unit
    ) {
        val chequesCalculateType = setting.chequesCalculateType
        val moneyUnitText = setting.moneyUnitText
        calculateBedBes(
            invoice = invoice,
            chkType = chequesCalculateType,
            isSell = isSellInvocie.value,
            moneyUnit = moneyUnitText,
            isPreInvoice = 0,
            customerId = invoice.customer?.id
        ) { rcv, pyb ->
            htmlResult(
                if (selectedPrinter.value == PrinterType.PDF) printerPdfHtml(
                    invoice,
                    context,
                    showDescInRemittance,
                    showBedInShareInvoice,
                    if (bedType == 0) rcv else pyb, showSignPlace
                ) else printerBluetoothHtml(
                    invoice,
                    context,
                    showDescInRemittance,
                    showBedInShareInvoice,
                    if (bedType == 0) rcv else pyb, showSignPlace
                )
            )
        }
    }

    /**
     * Calls result only when the invoice exists; a missing id produces no callback at all.
     */
    fun getInvoice(invoiceId: Int, result: (InvoiceV2) -> Unit) {
        viewModelScope.launch {
            invoiceRepository.getInvoiceV2ById(invoiceId.toLong())
                ?.let {
                    result(it)
                }
        }
    }

    /**
     * Like getInvoice, but returns the invoice with its person attached.
     */
    fun getInvoiceWithPersonById(invoiceId: Int, result: (InvoiceWithPerson) -> Unit) {
        viewModelScope.launch {
            invoiceRepository.getInvoiceWithPersonById(invoiceId.toLong())?.let { result(it) }
        }
    }

    /**
     * Copies every field of each item and attaches the product looked up by productId, using id 0
     * when productId is null. product is left null when the lookup returns nothing.
     */
    fun convertToInvoiceItemWithProduct(invoiceItems: List<InvoiceItem>): List<InvoiceItemWithProduct> {
        return invoiceItems.map { invoiceItem ->
            with(invoiceItem) {
                InvoiceItemWithProduct(
                    id = id, invoiceId = invoiceId, count = count, unitName = unitName, price = price,
                    productName = productName, productId = productId,
                    isTrash = isTrash, stockApply = stockApply, unitPriceWDiscount = unitPriceWDiscount,
                    coefficient = coefficient, description = description,
                    product = productRepository.getProductById(invoiceItem.productId ?: 0)?.product,
                    priceSum = priceSum, discount = discount, discountSum = discountSum
                )
            }
        }
    }

    /**
     * Delegates unchanged to the customer repository. The two results arrive through the result
     * callback, not as a return value.
     */
    suspend fun calculateBedBes(invoice: InvoiceWithPerson, chkType: Int, moneyUnit: String, isPreInvoice: Int, customerId: Long?, isSell: Boolean, result: (String, String) -> Unit) {
        customerRepository.calculateBedBes(invoice, chkType, moneyUnit, isPreInvoice, customerId, isSell, result)
    }

    /**
     * Remittance mode gives the remittance layout, and any other mode gives the normal print using
     * selectedInvoicesPdfType. Returns an empty string when items is null. The signature flag is
     * on for any stored value other than -1.
     */
    fun printerPdfHtml(
        invoice: InvoiceWithPerson,
        context: Context,
        showDescInRemittance: Boolean,
        showBedInShareInvoice: Boolean,
        bedehkary: String,
        showSignPlace: Boolean
    ): String {
        val showSignInFactorPrint = Setting(context).showSignInFactorPrint != -1
        invoice.items ?: return ""
        return if (selectedInvoicesMode.value == Mode.Remittance)
            InvoiceShareExt(invoice).getHtmlRemittance(
                context,
                convertToInvoiceItemWithProduct(invoice.items),
                showDescInRemittance,
                showSignInFactorPrint,
                false
            )
        else
            InvoiceShareExt(invoice).getHtmlNormalPrint(
                context,
                convertToInvoiceItemWithProduct(invoice.items),
                selectedInvoicesPdfType.value,
                showBedInShareInvoice,
                bedehkary,
                showSignPlace,
                showSignInFactorPrint
            )
    }

    /**
     * The mode test is reversed compared with printerPdfHtml. Invoice mode gives the mobile
     * printer layout, including the fishShowFeeClmn setting, and any other mode gives the
     * remittance layout.
     */
    fun printerBluetoothHtml(
        invoice: InvoiceWithPerson,
        context: Context,
        showDescInRemittance: Boolean,
        showBedInShareInvoice: Boolean,
        bedehkary: String,
        showSignPlace: Boolean
    ): String {
        val showSignInFactorPrint = Setting(context).showSignInFactorPrint != -1
        invoice.items ?: return ""
        return if (selectedInvoicesMode.value == Mode.Invoice)
            InvoiceShareExt(invoice).getHtmlMobilePrinter(
                context,
                convertToInvoiceItemWithProduct(invoice.items),
                showBedInShareInvoice,
                bedehkary,
                Setting(context).fishShowFeeClmn
            )
        else InvoiceShareExt(invoice).getHtmlRemittance(
            context,
            convertToInvoiceItemWithProduct(invoice.items),
            showDescInRemittance,
            showSignInFactorPrint,
            false
        )
    }

    /**
     * Recalculates stored invoice summaries while the restore progress is shown. The finally block
     * reloads from zero and hides the progress even if recalculation throws or is cancelled.
     * Returns the launched Job.
     */
    fun recalculateInvoiceSummary(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        showRestoreProgress.value = true
        try {
            invoiceRepository.recalculateInvoiceSummary()
        } finally {
            search(false,true,context)
            showRestoreProgress.value = false
        }
    }
}
