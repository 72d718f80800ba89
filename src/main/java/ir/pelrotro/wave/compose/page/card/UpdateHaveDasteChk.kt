package ir.pelrotro.wave.compose.page.card

/**
 * Mirrors the checkbox state straight into haveDasteChk.
 */
class UpdateHaveDasteChk(private val pageVM: AddCardPageVM) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        pageVM.haveDasteChk.value = checked
    }
}
