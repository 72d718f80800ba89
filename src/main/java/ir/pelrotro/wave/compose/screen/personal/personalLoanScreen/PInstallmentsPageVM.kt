/*
 * Holds the state of a personal loan's installments page and keeps it in step with the repository.
 * setPLoanInstallments starts two collectors on the IO dispatcher. One copies the installment list
 * into the state. The other copies the loan, its return flag and its type. For money-type loans,
 * each loan emission also calls updateReturnState, which saves the recomputed return state and
 * updates the flag. showSnack shows messages through the shared SnackbarHostState.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.internal.toLongOrDefault

class PInstallmentsPageVM @Inject constructor(
    private val repository: PersonalLoanRepository
) : ViewModel() {

    /**
     * Only this class writes the mutable state; callers read it through the read-only uiState.
     */
    private val _uiState = MutableStateFlow(PInstallmentsUiState())
    val uiState = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()
    val showSnack: (String) -> Unit = { text ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(text, withDismissAction = true)
        }
    }

    fun setPLoanInstallments(pLoanId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope lets one collector fail without cancelling the other.
            supervisorScope {
                launch {
                    repository.getPloanInstallments(pLoanId)
                        .distinctUntilChanged()
                        .collect { installments ->
                            _uiState.update {
                                it.copy(installments = installments)
                            }
                        }
                }

                launch {
                    repository.getPersonalLoan(pLoanId)
                        .distinctUntilChanged()
                        .collect { pLoan ->
                            val returned = pLoan?.pLoan?.returnState == BaseContract.PersonalLoanReturnStaus.S_RETUREND.value
                            val type = pLoan?.pLoan?.type ?: ""
                            _uiState.update {
                                it.copy(editPLoan = pLoan, returnedState = returned, ploanType = type)
                            }
                            // money loans are marked returned once nothing is left to pay
                            if (pLoan?.pLoan?.type == BaseContract.PersonalLoanType.T_MONEY.value) {
                                // A left price of "1500" gives returned false, and "0" gives true.
                                // Text that cannot be parsed falls back to 0, so it also counts as
                                // returned.
                                updateReturnState(!(pLoan.getLeftPrice(false).toLongOrDefault(0L) > 0L))
                            }

                        }

                }
            }
        }
    }

    fun updateReturnState(
        returned: Boolean
    ) {
        // If no loan has been loaded into the state yet, nothing is saved. Otherwise the loan
        // object is changed in place before it is stored.
        uiState.value.editPLoan?.pLoan?.also { pLoan ->
            viewModelScope.launch {
                pLoan.returnState =
                    if (returned) BaseContract.PersonalLoanReturnStaus.S_RETUREND.value else BaseContract.PersonalLoanReturnStaus.S_NO_RETURN.value
                repository.updatePersonalLoan(pLoan)
                // The flag changes only after the repository update returns.
                _uiState.update { it.copy(returnedState = returned) }
            }

        }
    }

}
