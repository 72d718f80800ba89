/*
 * Stateless singleton callback that returns Unit and has no effect.
 */
package ir.pelrotro.wave.compose.screen.business

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
