package ir.pelrotro.wave.compose.page.card

/**
 * Keeps firstCharge as raw text; any numeric parsing happens elsewhere.
 */
class UpdateFirstCharge(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.firstCharge.value = it
    }
}
