package ir.pelrotro.wave.compose.page.bankSms

/** Click handler that reports index 0. */
internal class InvoiceCardZeroClick(
    private val onClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Index 0 is fixed here; the caller maps it to the first card option.
        onClick(0);
    }
}
