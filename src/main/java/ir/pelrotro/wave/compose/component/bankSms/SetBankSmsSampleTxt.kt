/*
 * Passes each text field value straight to the view model's sample text, with no trimming or
 * validation.
 */
package ir.pelrotro.wave.compose.component.bankSms

import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class SetBankSmsSampleTxt(private val screenVM: BankSmsScreenVM) : (String) -> Unit {
    override fun invoke(value: String) {
        screenVM.updateBankSmsSampleTxt(value)
    }
}
