/*
 * Renders one striped, clickable row of a warehouse-value report table for a lazy list. The invoke
 * operator takes an index, reads that entry from the held list and lays out four equal-width
 * cells: product name, buy, sell and value price. Tapping the row opens the add_new_product route
 * for that entry's id.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.WareHouseValue
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

class ItemContent(
    private val items: List<WareHouseValue>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // The index must lie within items; an out-of-range index throws here.
        val value = items[i]
        // Even indexes (0, 2, …) get secondaryContainer at 20% alpha and odd ones get onPrimary,
        // so rows alternate in colour.
        Row(
            Modifier
                .background(if (i % 2 == 0) MaterialTheme.colorScheme.secondaryContainer.copy(alpha = .2f) else MaterialTheme.colorScheme.onPrimary)
                .fillMaxWidth()
                .heightIn(min = 40.dp).clickable {
                    // The row's id becomes the id query argument of the route.
                    navController.navigate("add_new_product?id=${value.id}")
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Giving all four cells weight(1f) splits the row width into equal quarters.
            TableCell(value.productName, modifier = Modifier.weight(1f))
            // When seRaghmBandi returns null, the cell falls back to the not_detected string
            // resource.
            TableCell(
                text = Extra.seRaghmBandi(value.buyValue) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f)
            )
            TableCell(
                text = Extra.seRaghmBandi(value.sellValue) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f)
            )
            TableCell(
                text = Extra.seRaghmBandi(value.valuePrice) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f)
            )
        }
    }
}
