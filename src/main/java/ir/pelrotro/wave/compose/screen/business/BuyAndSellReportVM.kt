/*
 * Holds the filters and results of a buy-and-sell product report as Compose state that the screen
 * reads and writes directly. setCustomer and setProducts turn selected IDs into Customer and
 * Product objects through the repositories. search then reads every filter, cancels any running
 * query, and collects the repository flow, rebuilding resultList and the three totals on each
 * emission. getAllCards separately keeps allCards in step with the card repository. isProgress
 * turns true when search starts and false only after a non-null result arrives.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.component.core.FactorAndKalaType
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InoutRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import kotlin.math.roundToLong

import okhttp3.internal.toLongOrDefault

@HiltViewModel
class BuyAndSellReportVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val inoutRepository: InoutRepository,
    private val cardRepository: CardRepository
) : ViewModel() {

    val isShowFactorSearchCad = mutableStateOf(true)

    val showExcelCard = mutableStateOf(false)

    val showPrinterCard = mutableStateOf(false)

    val isProgress = mutableStateOf(false)

    val isContainPreInvoice = mutableStateOf(false)

    val isContainInOutPrd = mutableStateOf(true)

    val isOnlyReturnProducts = mutableStateOf(false)

    /**
     * Only the value "new" gives newest-first ordering; any other string gives oldest-first.
     */
    val orderBy = mutableStateOf("new")

    /**
     * The value "sum" asks for grouped rows and makes totalAmount feed totalAmountSum; any other
     * value gives detail rows summed by amount.
     */
    val displayType = mutableStateOf("detail")

    val factorSaleBuyType = mutableStateOf(FactorAndKalaType.All)

    val productSelected = mutableStateListOf<Product>()

    val customerID = mutableStateListOf<Int>()

    val customers = mutableStateListOf<Customer>()

    val selectedVisitors = mutableStateListOf<Customer>()

    val resultList = mutableStateListOf<ReportProductUsed>()

    val totalAmountSum = mutableDoubleStateOf(0.0)

    val totalPriceSum = mutableLongStateOf(0L)

    val priceSum = mutableLongStateOf(0L)

    val fromDate = mutableStateOf<String?>(null)

    val toDate = mutableStateOf<String?>(null)

    val allCards = mutableStateListOf<Card>()
    /**
     * Collects for as long as viewModelScope lives, and distinctUntilChanged skips emissions equal
     * to the previous list.
     */
    fun getAllCards() {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect {
                // Each emission replaces the previous card list.
                allCards.clear()
                allCards.addAll(it)
            }
        }
    }

    /**
     * Keeps the running search so the next call can cancel it.
     */
    private var searchJob: Job? = null

    fun search() {
        isProgress.value = true
        // Cancelling first stops an older query's flow from writing into resultList and the totals
        // alongside the new one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch() {
            resultList.clear()
            totalAmountSum.doubleValue = 0.0
            totalPriceSum.longValue = 0L
            priceSum.longValue = 0L
            val displayTypeBool = displayType.value == "sum"
            val orderBypBool = orderBy.value == "new"

            // isSell comes from the FactorAndKalaType ordinal: 0 maps to -1, 1 to 0, and anything
            // else to 1. Only the first selected visitor is sent, or -1 when none is selected.
            // Customer IDs are joined with commas, so 3 and 7 become "3,7". A product with a null
            // id is sent as -1.
            inoutRepository.findUsedProductsV2(
                isGroup = displayTypeBool,
                isOnlyReturned = isOnlyReturnProducts.value,
                isContainInOutPrd = isContainInOutPrd.value,
                isContainInvoice = true,
                containPreInvoices = isContainPreInvoice.value,
                orderBy = if (orderBypBool) ReportProductUsed.OrderBy.DetailsNewest
                else ReportProductUsed.OrderBy.DetailsOldest,
                isSell = if (factorSaleBuyType.value.ordinal == 0) -1
                else if (factorSaleBuyType.value.ordinal == 1) 0 else 1,
                startDate = fromDate.value,
                endDate = toDate.value,
                visitor = if (selectedVisitors.isNotEmpty()) selectedVisitors[0].id else -1L,
                customerId = if (customers.isNotEmpty()) customers.map { it?.id }
                    .joinToString(separator = ",") else null,
                productListId = productSelected.map { it?.id ?: -1L }
            ).distinctUntilChanged().collect { list ->
                if (list != null) {
                    resultList.clear()
                    totalAmountSum.doubleValue = 0.0
                    totalPriceSum.longValue = 0L
                    priceSum.longValue = 0L
                }
                // A null emission changes nothing and leaves isProgress true.
                list?.forEach { usedProduct ->
                    if (usedProduct.callInInventory != 0) {
                        // Rows whose callInInventory is 0 add nothing to totalAmountSum but still
                        // count toward both price sums.
                        if (displayTypeBool) {
                            totalAmountSum.doubleValue += usedProduct.totalAmount
                        } else {
                            // In detail mode amount is text and is converted to a long before it
                            // is added.
                            totalAmountSum.doubleValue += usedProduct.amount.toLongOrDefault(0L)
                        }
                    }
                    // A price of "1200" adds 1200 and "99.6" rounds to 100; a price that parses as
                    // neither number is skipped.
                    totalPriceSum.longValue += usedProduct.totalPrice
                    (usedProduct.price.toLongOrNull() ?: usedProduct.price.toFloatOrNull()
                        ?.roundToLong())?.let { priceSum.longValue += it }
                }
                // The totals and resultList are reset on each non-null emission, so a later
                // emission from the same flow replaces earlier results and totals.
                if (list != null) {
                    resultList.addAll(list)
                    // This is the only place where progress is cleared.
                    isProgress.value = false
                }
            }

        }
    }


    private var productsJob: Job? = null

    /**
     * Passing null only clears the selection. A list clears the selection and then loads it, and
     * each later non-null emission replaces it with its non-null products. The previous lookup is
     * cancelled so it cannot overwrite the new selection.
     */
    fun setProducts(productIDD: List<Long>?) {
        productsJob?.cancel()
        if (productIDD == null) {
            productSelected.clear()
        }
        if (productIDD != null) {
            productSelected.clear()
            productsJob = viewModelScope.launch {
                inoutRepository.findProductsById(productIDD).collect {
                    if (it != null) {
                        productSelected.clear()
                        productSelected.addAll(it.filterNotNull())
                    }
                }
            }
        }
    }

    /**
     * Customers are looked up on the IO dispatcher and appended one by one in ID order. IDs with
     * no matching customer are skipped, so customers can end up shorter than customerID.
     */
    fun setCustomer(customerIDD: List<Int>?) {
        customerID.clear()
        customers.clear()
        if (customerIDD != null) {
            customerID.addAll(customerIDD)
        }
        viewModelScope.launch(Dispatchers.IO) {
            customerIDD?.forEach { customerId ->
                val customer = customerRepository.getCustomerById(customerId)
                customer?.let { customers.add(it) }
            }
        }
    }

}
