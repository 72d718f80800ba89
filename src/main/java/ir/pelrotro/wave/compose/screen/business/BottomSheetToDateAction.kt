package ir.pelrotro.wave.compose.screen.business

/**
 * Stores the end date picked in the bottom sheet, as given.
 */
internal class BottomSheetToDateAction(private val screenVM: MoeenReportVM): Function1<String, Unit> {
    override fun invoke(it: String) {
        screenVM.toDate.value = it
    }
}
