/*
 * Emits one fixed Persian text label, right-aligned, from an object implementing a no-argument
 * composable function type.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object JobAddressLabel : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "عنوان شغلی", textAlign = TextAlign.Right)
    }
}
