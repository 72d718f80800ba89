/*
 * Shows the rounded Material search icon, reading its content description from the R.string.search
 * resource so it follows the app's current locale.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R

@Composable
fun MoeenReportSearchIcon() {
    Icon(
        imageVector = Icons.Rounded.Search,
        contentDescription = stringResource(R.string.search)
    )
}
