/*
 * Provides a fixed label for Row-based slots, such as a text button's content.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Plain "نمایش همه" (show all) label; needs a RowScope receiver.
 */
@Composable
internal fun RowScope.ShowAllLabel() {
    Text("نمایش همه")
}
