/*
 * Defines a composable that draws one fixed Persian label in the default text style.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Plain "انتخاب" (select) label with default style; needs a RowScope receiver.
 */
@Composable
internal fun RowScope.SelectLabel() {
    Text("انتخاب")
}
