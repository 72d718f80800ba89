package ir.pelrotro.wave.compose.screen.common

/**
 * Flips the search card between shown and hidden on each call.
 */
class ToggleSearchCard(
    val screenVM: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        screenVM.showSearchCard.value = !screenVM.showSearchCard.value
    }
}
