/*
 * Renders a fixed, right-aligned Persian text label from an object that implements a no-argument
 * composable function type, so callers invoke it like a lambda.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object DisplayNameLabel : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "نام نمایشی در برنامه(الزامی)", textAlign = TextAlign.Right)
    }
}
