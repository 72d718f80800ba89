/*
 * Holds a stored composable lambda that shows a fixed Persian heading, for passing into a title
 * slot.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * titleSmall style marks this as a heading above the explanatory text block.
 */
internal object TipTitle {
    val lambda: @Composable () -> Unit = {
        Text(
            text = "نکته",
            style = MaterialTheme.typography.titleSmall
        )
    }
}
