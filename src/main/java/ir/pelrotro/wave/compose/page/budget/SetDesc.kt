package ir.pelrotro.wave.compose.page.budget

/**
 * Stores the text unchanged, so an empty description is kept as empty.
 */
private class SetDesc(
    private val pageVM: AddBudgetPageVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.desc.value = it
    }
}
