/*
 * Exposes one personal loan and its installments as observable state for a Compose page, filled by
 * two repository flows that are collected side by side. setPLoanInstallments must run first,
 * because updateReturnState reads the loan from editPLoan and does nothing while it is null. For
 * "money" loans, each loan emission checks whether anything is left to pay and saves the matching
 * return state.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import okhttp3.internal.toLongOrDefault

class PInstallmentsPageVM @Inject constructor(
    private val repository: PersonalLoanRepository
) : ViewModel() {

    private val _editLoan = MutableStateFlow<PersonalLoanWithInstallment?>(null)
    val editPLoan = _editLoan.asStateFlow()


    val _installments = MutableStateFlow(emptyList<PInstallmentWithCardAndCat>())
    val installments = _installments.asStateFlow()

    val snackbarHostState = SnackbarHostState()
    val showSnack: (String) -> Unit =
        { viewModelScope.launch(Dispatchers.IO) { snackbarHostState.showSnackbar(it) } }

    val returnedState = mutableStateOf(false)
    val ploanType = mutableStateOf("")
    fun setPLoanInstallments(pLoanId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one collector running if the other fails.
            supervisorScope {
                launch {
                    repository.getPloanInstallments(pLoanId).distinctUntilChanged().collect {
                        _installments.value = it
                    }
                }
                launch {
                    repository.getPersonalLoan(pLoanId).distinctUntilChanged().collect {
                        _editLoan.value = it
                        // The stored state is mirrored here so the page's returned flag follows
                        // the database.
                        returnedState.value = it.pLoan.returnState == PersonalLoan.S_RETUREND
                        ploanType.value = it.pLoan.type
                        if (it.pLoan.type == "money") {
                            // A left price that fails to parse counts as 0, so the loan is marked
                            // returned. For example, "0" or "-5" gives returned, and "1200" gives
                            // not returned.
                            updateReturnState(it.getLeftPrice(false).toLongOrDefault(0) <= 0)
                        }
                    }
                }

            }
        }
    }

    fun updateReturnState(returned: Boolean) {

        // Does nothing until a loan has been loaded.
        editPLoan.value?.pLoan?.let {
            viewModelScope.launch {
                // The loan object held in editPLoan is changed in place before it is saved.
                it.returnState =
                    if (returned) PersonalLoan.S_RETUREND else PersonalLoan.S_NO_RETURN
                repository.updatePersonalLoan(it)
                returnedState.value = returned
            }
        }
    }
}
