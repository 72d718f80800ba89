package ir.pelrotro.wave.compose.screen.common

/**
 * Stores the end date of the filter; null clears it.
 */
class SetToDate(private val viewModel: ReceivesScreenVM) : (String?) -> Unit {
    override fun invoke(it: String?) {
        viewModel.toDate.value = it
    }
}
