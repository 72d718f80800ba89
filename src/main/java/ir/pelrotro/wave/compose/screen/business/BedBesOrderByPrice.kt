/*
 * A callback that sets screenVM.orderBy to "price" when invoked.
 */
package ir.pelrotro.wave.compose.screen.business

class BedBesOrderByPrice(private val screenVM: BedBesReportVM): () -> Unit{

    override fun invoke() {
        screenVM.orderBy.value = "price"
    }

}
