/*
 * Holds the state for a customer detail screen: the selected customer, two dialog flags and a list
 * of favourite customers. Favourites are stored in Setting as a JSON array of customer ids.
 * fetchFavCustomers turns those ids into a live list from the repository, and changeFavUser edits
 * that list in memory and writes the ids back. getCustomerByID fills selectedCustomer, and
 * removeCustomer acts only on the customer held there. Repository work runs on the IO dispatcher
 * inside viewModelScope.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.app.Application
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class CustomerDetailScreenVM @Inject constructor(
    val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository,
    private val loanRepository: LoanRepository,
    private val noteRepository: NoteRepository,
    private val personalLoanRepository: PersonalLoanRepository,
    private val receiveRepository: ReceiveRepository,
    private val application: Application,
) :
    ViewModel() {

    /**
     * Null until getCustomerByID loads a row; removeCustomer does nothing while it is null or its
     * id is null.
     */
    val selectedCustomer: MutableState<Customer?> = mutableStateOf<Customer?>(null)
    val isShowPhoneNumberDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowRemoveDialog: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Kept so that a repeated fetchFavCustomers call cancels the earlier collection instead of
     * leaving two collectors writing _favCustomers.
     */
    private var favJob: Job? = null
    private val _favCustomers = MutableStateFlow<List<Customer>>(emptyList())
    val favCustomers: StateFlow<List<Customer>> = _favCustomers.asStateFlow()

    fun fetchFavCustomers() {
        val favCustomersList = Setting(application.applicationContext).favCustomers
        // An empty setting string means nothing was saved, so parsing is skipped and favCustomers
        // keeps its current value.
        if (favCustomersList.isNotEmpty()) {
            // Expects a JSON array such as [3,7], which yields ids 3 and 7 for
            // getListCustomersByListID.
            val ls = Gson().fromJson<Array<Long>>(
                favCustomersList,
                Array<Long>::class.java
            )
            if (ls.isNotEmpty()) {
                favJob?.cancel()
                favJob = viewModelScope.launch(Dispatchers.IO) {
                    customerRepository.getListCustomersByListID(ls.toList()).distinctUntilChanged()
                        .collect {
                            // Null emissions are ignored, so the last non-null list stays visible.
                            if (it != null) {
                                _favCustomers.value = it
                            }
                        }
                }
            }
        }
    }

    fun getCustomerByID(id: Long?) {
        // A null id leaves selectedCustomer unchanged.
        if (id != null) {
            viewModelScope.launch(Dispatchers.IO) {
                selectedCustomer.value = customerRepository.getCustomerById(id)
            }
        }
    }

    fun removeCustomer(context: Context) {
        val customer = selectedCustomer.value
        val customerId = customer?.id
        if (customer != null && customerId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                // Inside supervisorScope, a failure in the image cleanup coroutine does not cancel
                // the deletions below.
                supervisorScope {
                    launch {
                        personalLoanRepository.getAllPersonalLoans(
                            "",
                            customer.id,
                            onlyNotReturns = false,
                            borrowed = true,
                            lent = true
                        ).collect { list ->
                            list.forEach { pl ->
                                val personalLoanImgAdrs =
                                    Extra.getPersonalLoanImgAdrs(context) + "Ploan_${pl.pLoan.id}.png"
                                // For a personal loan with id 12 this deletes Ploan_12.png in the
                                // personal loan image directory; File.delete returns false rather
                                // than throwing when the file is absent.
                                File(personalLoanImgAdrs).delete()
                            }
                        }
                    }
                    runBlocking {
                        // let the loan image cleanup read the loans before they are deleted
                        delay(500)

                        // Note tags go before notes, and installments go before their loans and
                        // personal loans. The customer row is deleted after all of these, and its
                        // receives are then updated by customer id rather than deleted.
                        invoiceRepository.deleteInvoiceByCustomerID(customer)
                        noteRepository.deleteNoteTagByCustomerID(customerId)
                        noteRepository.deleteNoteByCustomerID(customerId)
                        loanRepository.deleteLoanInstallByCustomerId(customerId)
                        loanRepository.deleteLoanByCustomerId(customerId)
                        personalLoanRepository.deletePloanInstallByCustomerId(customerId)
                        personalLoanRepository.deletePloanByCustomerId(customerId)
                        customerRepository.deleteCustomer(customer)
                        receiveRepository.updateReceivesCustomerId(customerId)

                        // Uses the id captured before the row was deleted, since the customer no
                        // longer exists in the database at this point.
                        val customerImgAdrs =
                            Extra.getCustomerImgAdrs(context, false, customerId)
                        val customerFile = File(customerImgAdrs)
                        customerFile.delete()
                    }
                }
            }
        }
    }

    fun changeFavUser(customer: Customer?) {
        val favCopy = _favCustomers.value.toMutableList()
        // A null customer is never added, yet the unchanged list is still reassigned and saved
        // below.
        if (favCopy.contains(customer)) {
            favCopy.remove(customer)
        } else {
            if (customer != null) {
                favCopy.add(customer)
            }
        }
        _favCustomers.value = favCopy

        // Reads the list just assigned, so the saved ids match what the UI shows; favourites with
        // ids 3 and 7 are stored as [3,7], the format fetchFavCustomers parses.
        val favoriteListId = favCustomers.value.map { it.id }
        Setting(application.applicationContext).favCustomers = Gson().toJson(favoriteListId)
    }

}
