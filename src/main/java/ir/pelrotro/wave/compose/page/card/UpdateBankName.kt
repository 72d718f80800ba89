package ir.pelrotro.wave.compose.page.card

/**
 * Manual bank name edit; the next card-number change replaces it.
 */
class UpdateBankName(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.bankName.value = it
    }
}
