/*
 * Supplies a select-all label for a dialog selector. The RowScope receiver lets it fill row-scoped
 * slots such as button content.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

object WaveDialogSelector {
    val selectAllText: @Composable RowScope.() -> Unit =
        { Text(text = stringResource(id = R.string.select_all)) }
}
