/*
 * Outputs a fixed, right-aligned Persian label through a singleton object that implements a
 * parameterless composable function type.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal object PhoneOneLabel : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = "تلفن ۱", textAlign = TextAlign.Right)
    }
}
