package ir.pelrotro.wave.compose.page.card

class UpdateShaba(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        // Input longer than 24 characters is cut to its first 24.
        pageVM.shaba.value = it.take(24)
    }
}
