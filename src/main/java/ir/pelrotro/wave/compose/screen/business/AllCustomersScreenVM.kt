/*
 * Holds the customer list screen's state: it loads customers from the repository, groups them
 * under header characters, filters them by search text and customer type, and labels each one with
 * a debit or credit balance. Each list row is a Triple of the group header character (set only on
 * a group's first row), the customer, and the balance label. On creation it starts a favourites
 * collector and a full-list collector. Each full-list emission is stored in _allCustomers and then
 * passed through searchCustomers into _filteredCustomers. reLoadBedBes fills _bedBesReports page
 * by page, and addCustomerBedBes merges those reports into the filtered rows after every page and
 * every search.
 */
package ir.pelrotro.wave.compose.screen.business

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull

@HiltViewModel
class AllCustomersScreenVM @Inject constructor(private val customerRepository: CustomerRepository,
                          private val application: Application
) : ViewModel() {


    /**
     * Cancelled and replaced on every page of reLoadBedBes and cancelled by getAllCustomers, so
     * only one balance load runs at a time.
     */
    var besBedJob: Job ?= null

    private var favJob: Job?=null

    /**
     * Collects reports across all pages of one reLoadBedBes pass and is cleared when page 0
     * starts; addCustomerBedBes reads it to build the labels.
     */
    private val _bedBesReports = MutableStateFlow<MutableList<BedBesReport>>(mutableListOf())


    /**
     * Starts as ALL; while ALL is in the list, searchCustomers enables buyers, sellers and
     * visitors alike.
     */
    val selectedCustomerType = mutableStateListOf(Customer.CustomerTypes.ALL)
    val isLoadingBedBesReport = mutableStateOf(false)
    /**
     * Shows "NN%" while pages are loading and the "HH:mm" time once the last page has finished.
     */
    val fetchDateBedBes =mutableStateOf<String?>(null)
    val isLoading = mutableStateOf<Boolean>(false)
    private var searchJob: Job?=null
    /**
     * Matched as a case-sensitive substring; an empty value matches every customer.
     */
    val searchWord = MutableStateFlow<String>("")

    private val _allCustomers =
        MutableStateFlow<List<Triple<Char?, Customer, String?>>>(listOf())
    private val _filteredCustomers =
        MutableStateFlow<List<Triple<Char?, Customer, String?>>>(listOf())
    val filteredCustomers = _filteredCustomers.asStateFlow()

    private val _favCustomers =
        MutableStateFlow<List<Triple<Char?, Customer, String?>>>(listOf())
    val favCustomers = _favCustomers.asStateFlow()


    val selectedCustomer = mutableStateOf<Customer?>(null)
    val isShowPhoneNumberDialog = mutableStateOf(false)
    val isShowExportPdfDialog = mutableStateOf(false)
    val selectedPrinter = mutableStateOf(PrinterType.PDF)
    val exportItems = mutableStateListOf("customer_name",
        "customer_code",
        "father_name",
        "tel",
        "address",
        "bed_bes",
    )


    val isShowExcelDialog = mutableStateOf(false)
    val isShowImportExcel =mutableStateOf(false)

    /**
     * Setting.orderCustomer holds the SortBy value: 0 selects ALPHA and any other number selects
     * CODE.
     */
    val sortListCustomer = mutableStateOf(
        if(Setting(application).orderCustomer == SortBy.ALPHA.value)
            SortBy.ALPHA
        else SortBy.CODE
    )


    /**
     * Both calls launch coroutines that keep collecting, so database changes keep both lists up to
     * date.
     */
    init {
        fetchFavCustomers()
        getAllCustomers()
    }


    // Loads the debit/credit reports page by page and reports progress in fetchDateBedBes
    fun reLoadBedBes(page:Int=0,limit:Int=50){
        if (_allCustomers.value.isEmpty())
        {
            return;
        }
        // Example with 120 customers and limit 50: page 0 covers 0..50 and page 1 covers 50..100;
        // page 2 has end 150 > 120, so it is the last range and is cut to 100..120.
        val start = page * limit
        val end = (page+1) * limit
        val customerList = _allCustomers.value;
        val isLastRage =customerList.size<end

        besBedJob?.cancel()
        besBedJob= viewModelScope.launch(Dispatchers.IO) {
            val tmp =if(isLastRage )customerList.subList(start,customerList.size) else customerList.subList(start,end);
            // Joins the ids with the default ", " separator for the repository query.
            val ids = tmp.joinToString { it.second.id.toString() }
            isLoadingBedBesReport.value =true
            if (page==0) _bedBesReports.value = mutableListOf()
            // firstOrNull takes a single emission, so this page does not keep a live collector
            // open.
            customerRepository.findBesDedReport(
                Setting(application).chequesCalculateType,
                ids).distinctUntilChanged().firstOrNull()?.let {
                _bedBesReports.value = (_bedBesReports.value + it).toMutableList()
            }
            // Runs after every page so rows show partial balances while later pages are still
            // loading.
            withContext(Dispatchers.Main) { addCustomerBedBes() }


            if (isLastRage){
                val tmp = Calendar.getInstance().time
                fetchDateBedBes.value = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(tmp)
                isLoadingBedBesReport.value =false
            }
            else{
                // Integer percent computed from the number of full pages. For 120 customers and
                // limit 50, the divisor is 2, so page 0 gives 0% and page 1 gives 50%.
                val processSize = ((page*100)/(customerList.size/limit))
                fetchDateBedBes.value="$processSize%"
                // Recurses from inside the job to launch the next page, so pages are loaded one
                // after another.
                reLoadBedBes(page +1,limit)
            }
        }
    }

    private fun addCustomerBedBes(){
        // With no reports cached, the rows keep their current third value, which is null for rows
        // just rebuilt by reAttachHeader.
        if(_bedBesReports.value.isEmpty())return;
        val tmpList= mutableListOf<Triple<Char?, Customer, String?>>()
        _filteredCustomers.value.forEach { triple ->
            val tt  = _bedBesReports.value.firstOrNull {
                it.customerID?.toLong() == triple.second.id
            }
            // A positive sumAll gives the "بد" prefix and zero or a negative value gives "بس"; the
            // absolute amount is formatted by Extra.seRaghmBandi. A customer with no report gets
            // "".
            val newListItem = triple.copy(third = if (tt != null)
                (if (tt!!.sumAll > 0) "بد"
                else "بس") + " " + Extra.seRaghmBandi(abs(tt.sumAll)) else "")

            tmpList.add(newListItem)
        }
        _filteredCustomers.value = tmpList

    }


    /**
     * The setting holds a JSON array of customer ids. When it is empty or parses to an empty
     * array, the favourites list stays cleared and no collector runs.
     */
    fun fetchFavCustomers() {
        val favListId = Setting(application.applicationContext).favCustomers
        favJob?.cancel()
        _favCustomers.value = listOf()
        if(favListId.length<=0)return
        Gson().fromJson(
            favListId,
            Array<Long>::class.java
        ).apply {
            if(isEmpty())return@apply
            favJob?.cancel()
            favJob= viewModelScope.launch(Dispatchers.IO)  {
                // Null emissions are ignored; each non-null list replaces the favourites, and the
                // first favourite carries '*' as its header.
                customerRepository.getListCustomersByListID(this@apply.toList()).distinctUntilChanged().collect {
                    it?.let {

                        _favCustomers.value =it.mapIndexed { index, customer ->
                            Triple(if (index==0)'*' else null, customer, null)

                        }
                    }
                }
            }
        }

    }



    companion object {
        enum class SortBy(val value: Int) {
            ALPHA(0),
            CODE(1),
        }
    }





    /**
     * Resets the search word and type filter to ALL before loading. After a 200 ms delay it
     * collects the sorted customer flow; each emission gets headers and is then refiltered on
     * Main.
     */
    private fun getAllCustomers() {

        searchWord.value=""
        selectedCustomerType.clear()
        selectedCustomerType.apply {
            add(Customer.CustomerTypes.ALL)
        }

        besBedJob?.cancel()

        searchJob?.cancel()
        searchJob= viewModelScope.launch(Dispatchers.IO) {
            delay(200)
            isLoading.value=true
            customerRepository.findCustomers(
                sortListCustomer.value == SortBy.ALPHA).distinctUntilChanged().collect {
                it?.let {
                    val withHeaders = reAttachHeader(it)
                    _allCustomers.value = withHeaders
                    withContext(Dispatchers.Main) { searchCustomers() }
                    isLoading.value=false
                }
            }
        }


    }



    @SuppressLint("SuspiciousIndentation")
    fun searchCustomers() {
        isLoading.value=true

       // In CODE order, subscriptCode is compared as a number, largest first; codes that are null
       // or not numeric sort after all numeric codes.
       if(sortListCustomer.value == SortBy.ALPHA) _allCustomers.value=_allCustomers.value.sortedBy { it.second.showName }
       else _allCustomers.value=_allCustomers.value.sortedByDescending { it.second.subscriptCode?.toLongOrNull() }
        // Headers are recomputed for the new order, which also drops any balance labels already
        // stored in _allCustomers.
        _allCustomers.value=reAttachHeader(_allCustomers.value.map{ it.second })


      val showBuyer  =   selectedCustomerType.contains(Customer.CustomerTypes.ALL) || selectedCustomerType.contains(Customer.CustomerTypes.BUYER)
      val showSeller  =   selectedCustomerType.contains(Customer.CustomerTypes.ALL) || selectedCustomerType.contains(Customer.CustomerTypes.SELLER)
      val showVisitor  =   selectedCustomerType.contains(Customer.CustomerTypes.ALL) || selectedCustomerType.contains(Customer.CustomerTypes.VISITOR)

      val customers =   mutableListOf<Triple<Char?, Customer, String?>>()

            _allCustomers.value.forEach {
                 val customer = it.second
                // Fields are joined with "|" so the search word can match any of them.
                if ((customer.name +"|"+
                    customer.showName+"|"+
                     customer.meliCode+"|"+
                    customer.accountnumber+"|"+
                    customer.economicnumbers+"|"+
                     customer.registrationnumber+"|"+
                    customer.subscriptCode+"|"+
                    customer.adrs1+"|"+
                    customer.adrs2+"|"+
                            customer.tel1+"|"+
                     customer.tel2+"|"+
                    customer.shopName+"|").contains(searchWord.value)
                ){
                    // A customer is kept if at least one of its role flags equals 1 and that role
                    // is enabled; a customer with no role flag set never appears, even under ALL.
                    if(( customer.visitor == 1 && showVisitor )
                        || ( customer.seller == 1 && showSeller )
                      || ( customer.buyer == 1 && showBuyer)){
                        customers.add(it)
                    }
                }
            }


          _filteredCustomers.value= customers
            // Reapplies cached balances, because the filtered rows were just rebuilt without
            // labels.
            addCustomerBedBes()
        isLoading.value=false
    }


    // Marks the first customer of each group (by first letter of name or code) with its header character
    private fun reAttachHeader(sortedList: List<Customer>) = mutableListOf<Triple<Char?, Customer, String?>>().apply {
        // A null string gives null and an empty string gives ' ', so a blank name still forms its
        // own group.
        fun String?.firstCharacterAsChar(): Char? = this?.let { it.firstOrNull() ?: ' ' }
        var tempCh: Char? = null

        sortedList.forEach { customer ->

            val aChar  = customer.showName.firstCharacterAsChar()
            val dChar= customer.subscriptCode.firstCharacterAsChar()

            // A header is emitted whenever the grouping character differs from the previous row's.
            // Example in CODE order: codes 105, 12, 9 give '1', null, '9'. Because tempCh starts
            // as null, a first customer whose character is null gets no header.
            val charCondition = if (sortListCustomer.value == SortBy.ALPHA) {
                tempCh == aChar
            } else {
                if (sortListCustomer.value == SortBy.CODE) {
                    tempCh == dChar
                } else {
                    true
                }
            }

            add(
                if (charCondition) Triple(null, customer, null) else {
                    tempCh = if (sortListCustomer.value == SortBy.ALPHA) aChar else dChar
                    Log.d("hdr char", "char> $tempCh")
                    Triple(tempCh, customer, null)
                }
            )
        }
    }

}
