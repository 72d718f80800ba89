package ir.pelrotro.wave.compose.page.personalLoan

/**
 * Pushes each edit of the description straight into the view model.
 */
internal class ContentDescriptionSetter(
    private val pageVM: AddPLoanPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.desc.value = it
    }
}
