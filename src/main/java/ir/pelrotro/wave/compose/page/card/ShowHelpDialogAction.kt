package ir.pelrotro.wave.compose.page.card

/**
 * Only sets the flag true; closing the dialog must reset it elsewhere.
 */
class ShowHelpDialogAction(private val pageVM: AddCardPageVM) : () -> Unit {
    override fun invoke() {
        pageVM.showHelpDialog.value = true
    }
}
