/*
 * Keeps the shortcut screen's state: a Compose list of customers, a live SMS count, an edit-mode
 * flag and an inited flag. Customers are loaded by id on the IO dispatcher and appended to the
 * list. Ids with no stored customer are reported through the caller's callback. inited goes false
 * while a load runs and true once it finishes.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ShortcutVM @Inject constructor(
    internal val customerRepository: CustomerRepository,
    private val smsRepository: BankSmsRepository
) : ViewModel() {

    val customerList = mutableStateListOf<Customer>()
    /**
     * Starts at 0 until the repository flow first emits.
     */
    val smsCount: MutableStateFlow<Long> = MutableStateFlow(0L)
    val editMode: MutableState<Boolean> = mutableStateOf(false)
    val inited: MutableStateFlow<Boolean> = MutableStateFlow(false)


    init {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged only lets a new count through when it differs from the last
            // one.
            smsRepository.countSms().distinctUntilChanged()
                .collect { preRegisteredAccounts ->
                    this@ShortcutVM.smsCount.value = preRegisteredAccounts
                }
        }
    }

    fun addCustomers(ids: List<Long>, onRemoved: (Long) -> Unit) {
        inited.value = false
        viewModelScope.launch(Dispatchers.IO) {
            for (id in ids) {
                // Skips the repository lookup for ids already shown.
                if (customerList.any { it.id == id }) continue
                val c = customerRepository.getCustomerByIdNullable(id)
                if (c != null) {
                    synchronized(customerList) {
                        // Checked again under the lock because another load may have added this id
                        // while the lookup ran.
                        if (customerList.none { it.id == id }) customerList.add(c)
                    }
                } else {
                    // Called on the IO dispatcher, not the main thread.
                    onRemoved(id)
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs however the job ends, so inited also turns true after a
            // failure or cancellation.
            inited.value = true
        }
    }

    fun addCustomer(id: Long, onRemoved: (Long) -> Unit = {}) {
        // Returns before changing inited, so a duplicate id starts no load.
        if (customerList.any { it.id == id }) return
        inited.value = false
        viewModelScope.launch(Dispatchers.IO) {
            val c = customerRepository.getCustomerByIdNullable(id)
            if (c != null) {
                synchronized(customerList) {
                    if (customerList.none { it.id == id }) customerList.add(c)
                }
            } else {
                onRemoved(id)
            }
        }.invokeOnCompletion {
            inited.value = true
        }
    }
}
