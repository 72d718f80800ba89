package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A5Report.A5SearchCard

// Shows the search card only while the search section is expanded
internal val a5SearchCardLambda: @Composable (Boolean) -> Unit = {
 expand: Boolean ->
    if (expand)
    A5SearchCard()
}
