/*
 * Holds the state for a customer detail screen: the customer loaded by id, two dialog flags, and a
 * list of favourite customers. The favourites live in two places that stay in step: a StateFlow
 * fed by a repository query over ids read as a JSON array from Setting, and that JSON setting
 * itself, which changeFavUser rewrites from the flow's current value. removeCustomer deletes image
 * files tied to the selected customer's invoices and personal loans, then, after a short pause,
 * deletes the customer's records across five repositories and the customer's own image. It acts on
 * selectedCustomer, so getCustomerByID must have filled it first; with null it does nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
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

@HiltViewModel
class CustomerDetailScreenVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val invoiceRepository: InvoiceRepository,
    private val loanRepository: LoanRepository,
    private val noteRepository: NoteRepository,
    private val personalLoanRepository: PersonalLoanRepository,
    private val application: Application,
) : ViewModel() {

    val selectedCustomer: MutableState<Customer?> = mutableStateOf(null)
    val isShowPhoneNumberDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowRemoveDialog: MutableState<Boolean> = mutableStateOf(false)
    private val _favCustomers = MutableStateFlow<List<Customer>>(emptyList())
    val favCustomers: StateFlow<List<Customer>> = _favCustomers.asStateFlow()
    /**
     * Keeps the running collection so that a repeated fetch cancels the old one instead of leaving
     * two collectors writing _favCustomers.
     */
    private var favJob: Job? = null

    fun fetchFavCustomers() {
        val customers = Setting(application.applicationContext).favCustomers

        // An empty setting or an empty array leaves the list unchanged and keeps any earlier
        // collector running.
        if (customers.isNotEmpty()) {
            // A setting of "[3,7]" parses to ids 3 and 7, which are then queried together.
            val listIDs = Gson().fromJson(customers, Array<Long>::class.java)
            if (listIDs.isNotEmpty()) {
                favJob?.cancel()
                favJob = viewModelScope.launch(Dispatchers.IO) {
                    customerRepository.getListCustomersByListID(listIDs.toList())
                        .distinctUntilChanged()
                        .collect { customerList ->
                            customerList?.let {
                                _favCustomers.value = it
                            }
                        }
                }
            }
        }

    }

    fun getCustomerByID(id: Long?) {
        // A null id does nothing, and selectedCustomer keeps its previous value.
        id?.let { IDL ->
            viewModelScope.launch(Dispatchers.IO) {
                selectedCustomer.value = customerRepository.getCustomerById(IDL)
            }
        }
    }


    fun removeCustomer(context: Context){
        selectedCustomer.value?.let {customer ->
            customer.id?.let { id ->

                viewModelScope.launch(Dispatchers.IO) {
                    // The two file-cleanup launches run as children; a failure in one does not
                    // cancel the other, and this scope returns only after both children end.
                    supervisorScope {

                        launch {

                            val listInvoice = invoiceRepository.getInvoiceByCustomerId(customer.id ?: 0L)
                            listInvoice.forEach {
                                println("Invoice ${it.invoice.id}")
                                val file: File = File(Extra.getInvoiceCustomerSignaturImgAdrs(context, it.invoice.id?.toLong() ?: 0L))
                                file.delete()
                            }
                        }

                        launch {
                            personalLoanRepository.getAllPersonalLoans("",customer.id,false, true,true).collect {
                                it.forEach {
                                    // The file name is built from the loan id under the
                                    // personal-loan image folder, so loan 12 maps to Ploan_12.png.
                                    val file: File = File("${Extra.getPersonalLoanImgAdrs(context)}Ploan_${it.pLoan.id}.png")
                                    file.delete()
                                }
                            }
                        }

                        runBlocking {
                            // give the file cleanup jobs a head start before the records are deleted
                            delay(500)

                            // Rows that hang off the customer go first: note tags before notes,
                            // loan installments before loans, personal-loan installments before
                            // personal loans, and the customer row last.
                            invoiceRepository.deleteInvoiceByCustomerID(customer)
                            noteRepository.deleteNoteTagByCustomerID(id)
                            noteRepository.deleteNoteByCustomerID(id)
                            loanRepository.deleteLoanInstallByCustomerId(id)
                            loanRepository.deleteLoanByCustomerId(id)
                            personalLoanRepository.deletePloanInstallByCustomerId(id)
                            personalLoanRepository.deletePloanByCustomerId(id)
                            customerRepository.deleteCustomer(customer)
                            // The customer's image is removed only after every record delete above
                            // has returned.
                            val file: File = File(Extra.getCustomerImgAdrs(context, false, id))
                            file.delete()


                        }

                    }

                }
            }
        }

    }

    fun changeFavUser(customer: Customer?) {
        val favList = _favCustomers.value.toMutableList()
        // Membership uses Customer equality: a present customer is removed, an absent non-null one
        // is added, and a null customer leaves the list unchanged but the setting is still
        // rewritten.
        if (favList.contains(customer)) {
            favList.remove(customer)
        } else {
            customer?.let {
                favList.add(it)
            }
        }
        _favCustomers.value = favList

        // Only ids are stored, for example [3,7], in the same array form that fetchFavCustomers
        // parses back.
        val newFavListJson = Gson().toJson(favCustomers.value.map { it.id })
        Setting(application.applicationContext).favCustomers = newFavListJson

    }

}
