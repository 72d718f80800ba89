/*
 * Wraps a lambda as a no-argument callback object that just runs it.
 */
package ir.pelrotro.wave.compose.screen.business

internal class ReportListItemClickAction(private val onClick: () -> Unit): Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
