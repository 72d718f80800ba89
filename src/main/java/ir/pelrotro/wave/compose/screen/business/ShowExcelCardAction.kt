/*
 * A () -> Unit callback that sets screenVM.isShowExcelCard to true, showing the Excel card.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

internal class ShowExcelCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowExcelCard.value = true
    }
}
