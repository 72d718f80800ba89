/*
 * Holds two composable lambdas as values of one object, so every caller reuses the same instance.
 * One fills a row scope with the FabButtons content. The other draws a rounded search icon.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object `ComposableSingletons$A1ReportSearchSheetKt` {
    internal val `lambda$_416589878`: @Composable RowScope.() -> Unit = {
        FabButtons()
    }

    /**
     * The description comes from a string resource, so it follows the app's locale.
     */
    internal val `lambda$_2007992723`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = stringResource(R.string.search)
        )
    }
}
