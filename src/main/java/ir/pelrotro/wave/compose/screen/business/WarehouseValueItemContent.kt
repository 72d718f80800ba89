/*
 * Draws one row of the warehouse value table inside a lazy list. The invoke extension on
 * LazyItemScope takes a row index, looks up that entry in the list given at construction, and lays
 * out four equal-width cells for name, buy, sell and value.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.model.business.WareHouseValue

class WarehouseValueItemContent(private val items: List<WareHouseValue>) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or this throws; the lazy list's item count should
        // therefore match items.size.
        val item = items[index]
        // Even rows get a faint secondaryContainer tint and odd rows get onPrimary, giving
        // alternating stripes: indices 0 and 2 are tinted, 1 is not.
        val backgroundColor = if (index % 2 == 0) {
            MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.2f)
        } else {
            MaterialTheme.colorScheme.onPrimary
        }

        Row(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .heightIn(min = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TableCell(item.productName, Modifier.weight(1f))
            // Each numeric value goes through Extra.seRaghmBandi. When that returns null, the cell
            // shows a fixed fallback string instead.
            TableCell(Extra.seRaghmBandi(item.buyValue) ?: "خطا۲", Modifier.weight(1f))
            TableCell(Extra.seRaghmBandi(item.sellValue) ?: "خطا۲", Modifier.weight(1f))
            TableCell(Extra.seRaghmBandi(item.valuePrice) ?: "خطا۲", Modifier.weight(1f))
        }
    }
}
