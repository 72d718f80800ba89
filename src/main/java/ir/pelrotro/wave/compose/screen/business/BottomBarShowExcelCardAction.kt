package ir.pelrotro.wave.compose.screen.business

/**
 * Opens the Excel card on the bottom bar.
 */
internal class BottomBarShowExcelCardAction(
        private val screenVM: MoeenReportVM
): Function0<Unit> {
    override fun invoke() {
        screenVM.showExcelCard.value = true
    }
}
