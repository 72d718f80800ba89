/*
 * Forwards each call to the view model's refreshAllPhoneNumbers, with no arguments or checks.
 */
package ir.pelrotro.wave.compose.component.bankSms

import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM

internal class RefreshPhoneNumbersAction(private val screenVM: BankSmsScreenVM) : () -> Unit {
    override fun invoke() {
        screenVM.refreshAllPhoneNumbers()
    }
}
