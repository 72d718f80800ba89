/*
 * Backs the installment screen. setLoan starts collecting one loan from LoanRepository and copies
 * each emission into editLoan and the installments list. showSnack posts messages to the shared
 * SnackbarHostState.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class InstallmentScreenVM
    @Inject
    constructor(
        private val repository: LoanRepository,
    ) : ViewModel() {
        // Stays null until the flow started by setLoan emits its first loan.
        private val _editLoan = MutableStateFlow<LoanWithInstallment?>(null)
        val editLoan: StateFlow<LoanWithInstallment?> = _editLoan.asStateFlow()
        val installments = mutableStateListOf<Installment>()
        val snackbarHostState = SnackbarHostState()
        val showSnack: (String) -> Unit = { message: String ->
            viewModelScope.launch(Dispatchers.IO) {
                // showSnackbar suspends until the snackbar is dismissed, so each message gets its
                // own coroutine and the caller does not wait.
                snackbarHostState.showSnackbar(message)
            }
        }

        fun setLoan(id: Long) {
            viewModelScope.launch(Dispatchers.IO) {
                // distinctUntilChanged drops emissions equal to the previous loan, so the list is
                // not cleared and refilled for unchanged data.
                repository.getLoan(id).distinctUntilChanged().collect { loan ->
                    _editLoan.value = loan
                    // Clearing and then adding replaces the list contents with the new loan's
                    // installments, in the order they are stored.
                    installments.clear()
                    installments.addAll(loan.installments)
                }
            }
        }
    }
