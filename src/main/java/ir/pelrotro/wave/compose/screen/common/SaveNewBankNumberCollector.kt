/*
 * Collects add-number responses from a flow. For each response, it saves the bank name and number
 * currently held in the view model's UI state, clears the number and sample fields, and then
 * passes the response to the callback.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import ir.pelrotro.wave.compose.model.common.BankSmsNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

class SaveNewBankNumberCollector(
    private val vm: BankSmsScreenVM,
    private val onSubmit: (BankSmsAddNumberResponse) -> Unit
) : FlowCollector<BankSmsAddNumberResponse> {

    override suspend fun emit(response: BankSmsAddNumberResponse) {
        // A missing bank name or number is saved as an empty string rather than skipped.
        val bankName = vm.uiState.value.selectedBankName ?: ""
        val number = vm.uiState.value.bankSmsNumberTxt ?: ""

        val numberInfo = BankSmsNumber(
            number = number,
            name = bankName
        )
        vm.repository.insertNewBankNumber(numberInfo)

        // The fields are cleared only after they have been read and saved, so the stored entry
        // keeps the typed number.
        vm.updateBankSmsNumberTxt(null)

        vm.updateBankSmsSampleTxt(null)

        // The callback is launched on the main dispatcher in the view model's scope, so emit does
        // not wait for it.
        vm.viewModelScope.launch(Dispatchers.Main) {
            onSubmit(response)
        }

    }
}
