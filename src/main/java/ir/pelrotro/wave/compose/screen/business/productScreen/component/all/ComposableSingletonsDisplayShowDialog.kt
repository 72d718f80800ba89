/*
 * The done icon and the centered, full-width title for the display-mode dialog, held as reusable
 * composable lambdas.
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

internal object ComposableSingletonsDisplayShowDialog {

    val doneIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Done, "done")
    }

    /**
     * Centering depends on fillMaxWidth, since TextAlign.Center only aligns text within its own
     * width; the title string is resolved at composition, so it follows the current locale.
     */
    val displayModeTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.display_mode),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
