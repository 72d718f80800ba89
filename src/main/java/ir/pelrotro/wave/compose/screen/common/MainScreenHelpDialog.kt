/*
 * While show is true, shows the help dialog with the backup description, closed by a callback that
 * clears the shared flag.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog

@Composable
fun MainScreenHelpDialog(show: Boolean, context: Context, isShowHelpDialog: MutableState<Boolean>) {
    if (show) {
        HelpDialog(
            text = context.getString(R.string.backupDesc),
            onCloseClick = remember(isShowHelpDialog) { helpDialogDismiss(isShowHelpDialog) }
        )
    }
}
