/*
 * Renders one row of a lazy list of bank SMS numbers: the number right-aligned and clickable, then
 * a divider at 70% opacity. A click writes the row's number into the shared
 * selectedNumberForRemove state through a SelectNumberForRemove callback.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

@Composable
fun LazyItemScope.IndexedItemContent(
    items: List<BankSmsNumber>,
    index: Int,
    selectedNumberForRemove: MutableState<String>,
) {
    // Reads by position, so index must lie within items, or this throws.
    val item = items[index]
    Text(
        text = item.number,
        textAlign = TextAlign.Right,
        modifier = Modifier
            .fillMaxWidth()
            .padding(3.dp)
            .clickable(onClick = remember(selectedNumberForRemove, item) {
                // The handler is recreated only when the state or the item changes, and otherwise
                // reused across recompositions.
                SelectNumberForRemove(selectedNumberForRemove, item)
            })
    )
    HorizontalDivider(
        modifier = Modifier
            .alpha(0.7f)
    )
}
