/*
 * Opens the add-number dialog only once the view model state holds a selected bank name. With a
 * null or empty name, it shows a fixed toast and leaves the dialog flag unchanged.
 */
package ir.pelrotro.wave.compose.component.bankSms

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class BankNameRequiredAction(
    private val screenVM: BankSmsScreenVM,
    private val context: Context,
    private val isShowAddNewBankNumberDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!screenVM.uiState.value.selectedBankName.isNullOrEmpty()) {
            isShowAddNewBankNumberDialog.value = true
        } else {
            Toast.makeText(context, "لطفا بانک را انتخاب کنید!", Toast.LENGTH_LONG).show()
        }
    }
}
