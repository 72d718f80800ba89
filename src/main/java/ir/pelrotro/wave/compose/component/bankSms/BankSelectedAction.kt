/*
 * Stores the chosen bank name in the view model, then asks it to load bank numbers, in that order.
 */
package ir.pelrotro.wave.compose.component.bankSms

import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class BankSelectedAction(private val screenVM: BankSmsScreenVM) : (String) -> Unit {
    override fun invoke(bankName: String) {
        screenVM.updateSelectedBankName(bankName)
        screenVM.getBankNumbers()
    }
}
