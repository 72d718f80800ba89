package ir.pelrotro.wave.compose.screen.business

/**
 * Click handler that opens the Excel export card by setting the view model's flag to true.
 */
internal class BottomBarShowExcelCard(private val viewModel: SearchInvoiceVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.showExcelCard.value = true
    }
}
