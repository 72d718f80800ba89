/*
 * Renders one row of a lazy list of bank SMS numbers: full-width, right-aligned clickable text for
 * the number, then a divider drawn at 70% opacity. A click writes that row's number into a shared
 * mutable state.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

/**
 * index must fall within items, because rows are looked up by position and an out-of-range index
 * throws.
 */
class IndexedItemContent(
    private val items: List<BankSmsNumber>,
    private val selectedNumberForRemove: MutableState<String>
) {
    /**
     * scope is not read; the row is built only from items[index].
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        items[index].let {
            Text(
                text = it.number,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .clickable {
                        // Stores the number string rather than the index, so two rows with equal
                        // numbers set the same value.
                        selectedNumberForRemove.value = it.number
                    },
                textAlign = TextAlign.Right
            )

            Divider(
                modifier = Modifier.alpha(.7f)
            )
        }
    }
}
