/*
 * Returns a lambda that forwards to onClick and is created anew on each recomposition.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.runtime.Composable

@Composable
private fun onClickWrapper(onClick: () -> Unit): () -> Unit {
    return { onClick() }
}
