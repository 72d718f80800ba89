/*
 * Text and icon lambdas for the Excel import dialog: save and cancel labels, a title, a
 * file-picker label and a text from R.string.import_column_none. The save, cancel and picker
 * lambdas take a RowScope receiver so they fit row-shaped slots, while the other two take no
 * receiver.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Attachment
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R

internal object `ComposableSingletons$ImportExcelDialogKt` {

    /**
     * The save and cancel labels resolve their string resources at composition time, so they
     * follow the current locale.
     */
    val `lambda$_452798917`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save))
    }

    val `lambda$1918917949`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    val `lambda$58547010`: @Composable () -> Unit = {
        Text(stringResource(R.string.excel_input))
    }

    /**
     * The icon is fixed at 18.dp, and a 6.dp Spacer separates it from the label. Both the icon's
     * description and the label are hardcoded escaped strings, so they are not localized through
     * resources.
     */
    val `lambda$597501519`: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Rounded.Attachment,
            "\u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644",
            Modifier.size(18.dp)
        )
        Spacer(Modifier.size(6.dp))
        Text("\u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644 \u0627\u06a9\u0633\u0644")
    }

    /**
     * fillMaxWidth makes this text take the whole width its slot offers.
     */
    val `lambda$_2083284598`: @Composable () -> Unit = {
        Text(stringResource(R.string.import_column_none), Modifier.fillMaxWidth())
    }
}
