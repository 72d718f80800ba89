/*
 * Shows a fixed, right-aligned Persian label meaning subscription code, called as CodeLabel() from
 * composable code.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object CodeLabel {
    @Composable
    operator fun invoke() {
        Text(text = "کد اشتراک", textAlign = TextAlign.Right)
    }
}
