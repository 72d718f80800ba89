/*
 * Shows a fixed, right-aligned Persian label for a required counterparty-name field, called as
 * AccountNameLabel() from composable code.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

object AccountNameLabel {
    @Composable
    operator fun invoke() {
        Text(text = "نام طرف حساب(الزامی)", textAlign = TextAlign.Right)
    }
}
