/*
 * Keeps the print settings page's composable lambdas in one object, so each is built once and
 * reused. The button text needs a RowScope receiver, so it is called from within a row.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object ComposableSingletonsPrintSettingPage {
    /**
     * Forwards its padding unchanged.
     */
    val printSettingContent: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
        PrintSettingContent(it)
    }

    // Content of the sample print button
    val samplePrintButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.sample_print),
        )
    }
}
