package ir.pelrotro.wave.compose.screen.common

/**
 * Passes the chosen category string straight to the view model.
 */
class SearchReceiveCardSetCategory(
    private val viewModel: ReceivesScreenVM,
) : (String) -> Unit {
    override fun invoke(category: String) {
        viewModel.setCategorys(category)
    }
}
