/*
 * Displays one constant Persian text caption aligned right, packaged as an object that callers
 * invoke as a composable lambda.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object PreviousBalanceLabel : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "مانده از قبل", textAlign = TextAlign.Right)
    }
}
