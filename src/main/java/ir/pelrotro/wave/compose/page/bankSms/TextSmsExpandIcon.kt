/*
 * Composable lambda that shows an up arrow when expanded and a down arrow when collapsed, with a
 * fixed Persian content description.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class TextSmsExpandIcon(
    private val isExpand: Boolean
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // isExpand is fixed at construction, so the arrow changes only when a new instance is
        // built with the new value.
        Icon(
            imageVector = if (isExpand)
                Icons.Rounded.KeyboardArrowUp
            else
                Icons.Rounded.KeyboardArrowDown,
            contentDescription = "بیشتر"
        )
    }
}
