/*
 * Three composable lambdas for the stock-check dialog: a done icon, a centered title and a section
 * label. Both text lambdas span the full width and take their styles from
 * MaterialTheme.typography, so they follow whatever theme is in scope when they are invoked.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.R

internal object ComposableSingletonsCheckStockDialog {

    val doneIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Done, "done")
    }

    /**
     * TextAlign.Center only centers text within its own bounds, and fillMaxWidth widens those
     * bounds, so the title is centered across the whole slot.
     */
    val checkInventoryTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.check_inventory),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda serve as an item body in a lazy list. The colon
     * is appended after the string is resolved, so it appears in every locale whatever the
     * resource text contains.
     */
    val inventoryBelowMinimumLabel: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.inventory_below_minimum) + ":",
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
