/*
 * Shows a fixed, right-aligned Persian label meaning store name, called as StoreNameLabel() from
 * composable code.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object StoreNameLabel {
    @Composable
    operator fun invoke() {
        Text(text = "نام فروشگاه", textAlign = TextAlign.Right)
    }
}
