package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * The RowScope receiver means this can only be called inside a Row, such as a button's content
 * slot.
 */
@Composable
fun RowScope.ImportContactLabel() {
    Text(stringResource(R.string.import_from_contacts))
}
