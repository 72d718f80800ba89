package ir.pelrotro.wave.compose.screen.business.customerScreen.component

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

@Composable
fun ExcelInputLabel() {
    Text(stringResource(R.string.excel_input))
}

/**
 * Like the cancel label, this needs a RowScope so it can sit inside button content.
 */
@Composable
fun RowScope.SaveButtonLabel() {
    Text(stringResource(R.string.save))
}

@Composable
fun RowScope.CancelButtonLabel() {
    Text(stringResource(R.string.cancel))
}

/**
 * The icon and label are laid out side by side, so this must be called from a Row scope.
 */
@Composable
fun RowScope.SelectExcelFileButton() {
    Icon(
        Icons.Rounded.Attachment,
        contentDescription = "انتخاب فایل",
        modifier = Modifier.size(18.dp)
    )
    // The 6 dp gap keeps the 18 dp icon from touching the label text.
    Spacer(Modifier.size(6.dp))
    Text("انتخاب فایل اکسل")
}

@Composable
fun ImportColumnNoneText() {
    // Filling the width gives the text the whole row of its parent.
    Text(
        stringResource(R.string.import_column_none),
        modifier = Modifier.fillMaxWidth()
    )
}
