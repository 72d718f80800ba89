/*
 * Holds the filters and results of a product-usage report as Compose state for a screen.
 * setCustomer and setProducts turn id lists into customer and product objects, and the UI sets the
 * other filters directly. search reads every filter and starts two collections side by side: one
 * fills resultList and the running totals, and the other fills sumValues with warehouse figures
 * when exactly one product is selected. search first waits for the customer load started by
 * setCustomer, so the customer filter is complete before the query runs. Visitors load at
 * construction, and cards load when getAllCards_2 is called.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.InvoiceAndProductType
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.roomRepository.ProductRepository

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class A2ReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val inoutRepository: InoutRepository,
    private val cardRepository: CardRepository,
    private val productRepository: ProductRepository,
) :
    ViewModel() {

    val isShowFactorSearchCad = mutableStateOf(true)
    val showExcelCard = mutableStateOf(false)
    val showPrinterCard = mutableStateOf(false)
    /**
     * Set true when search starts and set false only when the results flow emits a non-null list.
     */
    val isProgress = mutableStateOf(false)
    /**
     * English symbols keep digits and separators the same whatever the device locale is.
     */
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    val isContainPreInvoice = mutableStateOf(false)
    val isContainInOutPrd = mutableStateOf(true)
    val isContainInvoice = mutableStateOf(true)
    val isOnlyReturnProducts = mutableStateOf(false)
    /**
     * search treats "sum" as grouped output; "detail" and any other value give per-row output.
     */
    val displayType = mutableStateOf("detail")
    val orderBy = mutableStateOf(ReportProductUsed.OrderBy.DetailsNewest)

    /**
     * search maps this to isSell: All gives -1, Sell gives 0, and any other value gives 1.
     */
    val factorSaleBuyType = mutableStateOf(InvoiceAndProductType.All)
    val productSelected = mutableStateListOf<Product>()
    val customerID = mutableStateListOf<Int>()
    val customers = mutableStateListOf<Customer>()
    val selectedVisitor = mutableStateOf<Customer?>(null)
    val allVisitors = mutableStateListOf<Customer>()

    val resultList = mutableStateListOf<ReportProductUsed>()
    val totalAmountSum = mutableDoubleStateOf(0.0)
    val totalPriceSum = mutableDoubleStateOf(0.0)

    /**
     * first accumulates rows whose sellExit is 1, and second accumulates all other rows.
     */
    val sellBuyPrice = mutableStateOf(Pair(0.0, 0.0))
    val sellBuyAmount = mutableStateOf(Pair(0.0, 0.0))
    /**
     * search fills the keys "buy", "sell", "value" and "stock", and clears the map unless exactly
     * one product is selected.
     */
    val sumValues = mutableStateMapOf<String, String>()


    val fromDate = mutableStateOf<String?>(null)
    val toDate = mutableStateOf<String?>(null)


    /**
     * Each distinct emission replaces the visitor list.
     */
    init {
        // The collection lasts as long as viewModelScope, so later changes to stored visitors
        // reach allVisitors without a reload.
        viewModelScope.launch {
            customerRepository.getAllVisitor().distinctUntilChanged().collect {
                allVisitors.clear()
                allVisitors.addAll(it)
            }
        }
    }


    /**
     * Keeping the jobs lets search cancel its previous run, lets setProducts replace its
     * collection, and lets search wait for the customer load.
     */
    private var searchJob: Job? = null
    private var productsJob: Job? = null
    private var loadCustomersJob: Job? = null

    fun search() {
        isProgress.value = true
        // Cancelling the earlier search stops its collectors, so two searches never write into the
        // same lists.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // If setCustomer has never run, the job is null and the search goes on at once.
            loadCustomersJob?.join()
            // Under supervisorScope, a failure in one child does not cancel its sibling, so the
            // results and the warehouse sums fail independently.
            supervisorScope {

                launch {
                    // Clearing before the query stops the screen from showing stale rows and
                    // totals while the query runs.
                    resultList.clear()
                    totalAmountSum.doubleValue = 0.0
                    totalPriceSum.doubleValue = 0.0
                    sellBuyPrice.value = Pair(0.0, 0.0)
                    sellBuyAmount.value = Pair(0.0, 0.0)

                    // grouped ("sum") results carry totals instead of per-row values
                    val isGroup = displayType.value == "sum"
                    // Customers are passed as a comma-joined id string, or null when the list is
                    // empty; products are passed as an id list with -1 for a missing id; visitor
                    // is -1 when none is selected.
                    inoutRepository.findUsedProductsV2(
                        isGroup = isGroup,
                        isOnlyReturned = isOnlyReturnProducts.value,
                        isContainInOutPrd = isContainInOutPrd.value,
                        isContainInvoice = isContainInvoice.value,
                        containPreInvoices = isContainPreInvoice.value,
                        orderBy = orderBy.value,
                        isSell = when (factorSaleBuyType.value) {
                            InvoiceAndProductType.All -> -1
                            InvoiceAndProductType.Sell -> 0
                            else -> 1
                        },
                        startDate = fromDate.value,
                        endDate = toDate.value,
                        visitor = selectedVisitor.value?.id ?: -1,
                        customerId = if (customers.size > 0) customers.map { it?.id }
                            .joinToString(",") else null,
                        productListId = productSelected.map { it?.id ?: -1 },
                    )
                        .distinctUntilChanged()
                        .collect {
                            it?.let {
                                resultList.clear()
                                totalAmountSum.doubleValue = 0.0
                                totalPriceSum.doubleValue = 0.0
                                sellBuyPrice.value = Pair(0.0, 0.0)
                                sellBuyAmount.value = Pair(0.0, 0.0)
                                it.forEach {
                                    // Grouped rows use totalAmount, while detail rows parse the
                                    // amount string; for example, "2.5" gives 2.5 and an
                                    // unparsable string gives 0.0.
                                    val am = if (isGroup) it.totalAmount
                                    else it.amount.toDoubleOrNull() ?: 0.0

                                    // Only rows with a nonzero callInInventory add to
                                    // totalAmountSum, but every row adds to totalPriceSum.
                                    if (it.callInInventory != 0) //گمان کنم بررسی شود که نباید مشکلی داشته باشه
                                        totalAmountSum.doubleValue += am

                                    val p = if (isGroup) it.totalPrice.toDouble()
                                    else it.price.toDoubleOrNull() ?: 0.0

                                    totalPriceSum.doubleValue += p


                                    // For example, rows (sellExit 1, am 2, p 100) and (sellExit 0,
                                    // am 3, p 50) give sellBuyAmount (2, 3) and sellBuyPrice (100,
                                    // 50).
                                    if (it.sellExit == 1) {
                                        sellBuyAmount.value =
                                            sellBuyAmount.value.copy(first = sellBuyAmount.value.first + am)
                                        sellBuyPrice.value =
                                            sellBuyPrice.value.copy(first = sellBuyPrice.value.first + p)
                                    } else {
                                        sellBuyAmount.value =
                                            sellBuyAmount.value.copy(second = sellBuyAmount.value.second + am)
                                        sellBuyPrice.value =
                                            sellBuyPrice.value.copy(second = sellBuyPrice.value.second + p)
                                    }

                                }

                                // Rows and totals are reset on every emission, so a second
                                // emission from the flow replaces the earlier figures.
                                resultList.addAll(it)
                                // A null emission skips this block, so the progress flag stays on.
                                isProgress.value = false
                            }
                        }
                }

                launch {
                    // Warehouse sums are collected only for a single selected product; with zero
                    // or several products, sumValues is emptied instead.
                    if (productSelected.size == 1) {
                        val prdID = productSelected[0]?.id
                        productRepository.findWarehouseValueV2(
                            productId = prdID
                        )
                            .distinctUntilChanged()
                            .collect {
                                it?.let {
                                    // Each string starts at "0" and gains "+x" per row, with 0 for
                                    // nulls; two rows with buyValue 5 and null give "0+5+0", and
                                    // Extra.CalculatorString is given that string.
                                    var b = "0"
                                    var s = "0"
                                    var v = "0"
                                    var st = "0"
                                    it.forEach {
                                        b += "+" + (it.buyValue ?: 0)
                                        s += "+" + (it.sellValue ?: 0)
                                        v += "+" + (it.valuePrice ?: 0)
                                        st += "+" + (it.stock ?: 0)
                                    }


                                    sumValues["buy"] = Extra.CalculatorString(b)
                                    sumValues["sell"] = Extra.CalculatorString(s)
                                    sumValues["value"] = Extra.CalculatorString(v)
                                    sumValues["stock"] = Extra.CalculatorString(st)
                                }
                            }
                    } else
                        sumValues.clear()
                }

            }
        }
    }

    /**
     * A null list clears the selection without touching productsJob. A non-null list clears the
     * selection, cancels the earlier lookup, and replaces the selection on each emission with the
     * found products, minus nulls. Until the first emission the selection is empty, so a search
     * started in between runs with no products selected.
     */
    fun setProducts(productIDD: List<Long>?) {
        if (productIDD == null) productSelected.clear()
        productIDD?.let {
            productSelected.clear()
            productsJob?.cancel()
            productsJob = viewModelScope.launch {
                inoutRepository.findProductsById(it).collect {
                    it?.let {
                        productSelected.clear()
                        productSelected.addAll(it.filterNotNull())
                    }
                }
            }
        }
    }


    /**
     * customerID is filled at once, but customers fills in later on the IO dispatcher, and an id
     * with no stored customer is skipped; search waits for this load before it reads customers.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customerID.clear()
        customers.clear()
        val customerId = customerIDD

        // With a null argument, both lists stay empty and the load job does nothing.
        customerId?.let { customerID.addAll(it) }


        // Stored so that search can join it before reading customers.
        loadCustomersJob = viewModelScope.launch(context = Dispatchers.IO) {
            customerId?.forEach { d ->
                val c = customerRepository.getCustomerByIdNullable(d.toLong())
                c?.let { customers.add(it) }
            }

        }
    }


    /**
     * Filled only after getAllCards_2 is called.
     */
    val allCards = mutableStateListOf<Card>()
    /**
     * Each emission replaces the card list.
     */
    fun getAllCards_2() {
        // Each call starts its own collection on the IO dispatcher, and it runs until
        // viewModelScope ends.
        viewModelScope.launch(context = Dispatchers.IO) {
            cardRepository.getAllCards()
                .distinctUntilChanged()
                .collect {
                    allCards.clear()
                    allCards.addAll(it)
                }
        }
    }


}
