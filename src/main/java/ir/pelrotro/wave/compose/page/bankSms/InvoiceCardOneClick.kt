package ir.pelrotro.wave.compose.page.bankSms

/** Click handler that reports index 1. */
internal class InvoiceCardOneClick(
    private val onClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Index 1 is fixed here; the caller maps it to the second card option.
        onClick(1);
    }
}
