/*
 * Adds fixed empty space as a lazy-list item; as a LazyItemScope extension, it can be called only
 * inside an item block.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only a 65 dp empty spacer, no content, placed as its own item inside a lazy list.
 */
@Composable
internal fun LazyItemScope.BankSmsListBottomSpacer() {
    Spacer(Modifier.height(65.dp))
}
