/*
 * Validates a new bank SMS number and saves it through the view model, then uses the save result
 * to decide whether onCloseClick closes the dialog.
 */
package ir.pelrotro.wave.compose.component.bankSms

import android.content.Context
import android.widget.Toast

import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class AddNewNumberSaveAction(
    private val screenVM: BankSmsScreenVM,
    private val bankName: String?,
    private val context: Context,
    private val onCloseClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!screenVM.uiState.value.bankSmsNumberTxt.isNullOrBlank() && !bankName.isNullOrBlank()) {
            screenVM.saveNewBankNumber {
                // A non-null result always has its message shown; the dialog closes only on the
                // exact status "success", so any other status leaves it open. A null result closes
                // it silently.
                if (it != null) {
                    Toast.makeText(context, it.msg, Toast.LENGTH_LONG).show()
                    if (it.status == "success") {
                        onCloseClick()
                    }
                } else {
                    onCloseClick()
                }
            }
        } else {
            Toast.makeText(context, "شماره بانک الزامی است!", Toast.LENGTH_LONG).show()
        }
    }
}
