/*
 * The done icon and the centered title for the sort-order dialog, held as composable lambdas that
 * are created once along with the object.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.fillMaxWidth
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

internal object `ComposableSingletons$OrderByDialogKt` {

    val `lambda$_1680318502`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Done, "done")
    }

    /**
     * R.string.sort_products_services_by is resolved at composition time, and fillMaxWidth
     * together with TextAlign.Center centers the title across its slot.
     */
    val `lambda$_1889338020`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.sort_products_services_by),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
