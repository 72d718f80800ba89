/*
 * Hilt-injected view model that exposes one loan and its installments as a read-only StateFlow. It
 * also owns the snackbar host and a lambda that shows messages in it. The state stays at its empty
 * default until setLoan is called.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class InstallmentScreenVM @Inject constructor(
    private val repository: LoanRepository
) :
    ViewModel() {
    private val _uiState = MutableStateFlow(InstallmentScreenUiState())
    val uiState: StateFlow<InstallmentScreenUiState> = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    /**
     * Each call launches its own coroutine, and showSnackbar suspends until the snackbar is
     * dismissed.
     */
    val showSnack: (String) -> Unit = { msg ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = msg,
                withDismissAction = true
            )
        }
    }

    fun setLoan(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection lasts until viewModelScope is cancelled, and a second call adds another
            // collector without stopping the first.
            repository.getLoan(id)
                .distinctUntilChanged()
                .collect { element ->
                    _uiState.update {
                        it.copy(
                            editLoan = element,
                            installments = element?.installments ?: emptyList()
                        )
                    }
                }
        }
    }

}
