/*
 * Keeps the shortcut panel's UI state in one StateFlow and fills it from two repositories. On
 * creation, a background coroutine records how many banks the SMS repository returns, then keeps
 * smsCount in step with the repository's count flow. Customers are added by id from the customer
 * repository. Ids that no longer resolve are reported through a callback, and inited is false
 * while a lookup runs and true once its coroutine completes.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

@HiltViewModel
class ShortcutVM @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val smsRepository: BankSmsRepository,
) : ViewModel() {

    /**
     * Every change goes through update, which applies it atomically against the latest state even
     * when the writer runs on an IO coroutine.
     */
    private val _uiState = MutableStateFlow(ShortcutUiState())
    val uiState: StateFlow<ShortcutUiState> = _uiState.asStateFlow()

    init {
        // The bank count is read before collecting starts because collect suspends for as long as
        // the flow keeps emitting.
        viewModelScope.launch(Dispatchers.IO) {
            getAllBanksCount()
            // Repeated counts are skipped, so the state is copied only when the number changes.
            smsRepository.countSms().distinctUntilChanged().collect { size ->
                _uiState.update {
                    it.copy(smsCount = size)
                }
            }
        }
    }

    fun updateEditMode(editMode: Boolean) {
        _uiState.update {
            it.copy(
                editMode = editMode
            )
        }
    }

    fun updateInited(inited: Boolean) {
        _uiState.update {
            it.copy(
                inited = inited
            )
        }
    }

    fun updateBanksCount(count: Int) {
        _uiState.update {
            it.copy(
                banksCount = count
            )
        }
    }

    fun addCustomers(ids: List<Long>, onRemoved: (Long) -> Unit) {
        updateInited(false)
        viewModelScope.launch(Dispatchers.IO) {

            val newList = uiState.value.customerList.toMutableList()

            // Example: list [1] and ids [1, 2, 3] with 3 missing gives [1, 2] and onRemoved(3).
            ids.forEach { customerId ->
                if (!newList.any {
                        it.id == customerId
                    }
                ) {
                    val find = customerRepository.getCustomerByIdNullable(customerId)
                    if (find != null) {
                        newList.add(find)
                    } else {
                        onRemoved(customerId)
                    }
                }
            }
            _uiState.update {
                it.copy(
                    customerList = newList,
                )
            }

        }.invokeOnCompletion {
            // Runs on normal completion, failure or cancellation, so inited returns to true in
            // each case.
            updateInited(true)
        }
    }

    fun addCustomer(id: Long, onRemoved: (Long) -> Unit = {}) {
        // An id already shown skips both the lookup and the inited toggle.
        if (!uiState.value.customerList.any { it.id == id }) {
            updateInited(false)
            viewModelScope.launch(Dispatchers.IO) {
                val find = customerRepository.getCustomerByIdNullable(id)
                if (find != null) {
                    _uiState.update {
                        // The id is checked again against the latest list, since another coroutine
                        // may have added it while the lookup ran.
                        it.copy(
                            customerList = it.customerList.toMutableList().also {
                                find.let { find ->
                                    if (it.none { c -> c.id == id }) it.add(find)
                                }
                            }
                        )
                    }
                } else {
                    onRemoved(id)
                }
            }.invokeOnCompletion {
                updateInited(true)
            }
        }
    }

    /**
     * Only the size of the returned bank list is kept.
     */
    suspend fun getAllBanksCount() {
        val banks =
            smsRepository.getAllBanks()
        updateBanksCount(banks.size)
    }
}
