/*
 * A () -> Unit callback that sets screenVM.isShowExcelCard to false, hiding the Excel card.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

internal class HideExcelCardAction(private val screenVM: InvoiceProfitVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowExcelCard.value = false
    }
}
