/*
 * Supplies a stored composable lambda that shows the fixed text "ثبت", for use as a button's
 * content slot.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope receiver limits this to Row-scoped slots such as button content; color follows the
 * current theme.
 */
internal object RegisterButtonText {
    /**
     * Being a property of an object, this one lambda instance is shared by every caller.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "ثبت",
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
