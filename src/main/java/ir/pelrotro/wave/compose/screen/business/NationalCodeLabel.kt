/*
 * Renders a constant right-aligned Persian caption, and as an object the same instance is reused
 * wherever the label appears.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object NationalCodeLabel : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "کد ملی", textAlign = TextAlign.Right)
    }
}
