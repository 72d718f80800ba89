package ir.pelrotro.wave.compose.screen.common

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ExitDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

/**
 * Animated content for the exit dialog; it renders nothing while show is false, so the hide
 * animation runs on empty content.
 */
class ExitDialogContent(
    private val isShowExistDialog: MutableState<Boolean>,
    private val isShowHelpDialog: MutableState<Boolean>,
    private val context: Context,
    private val mainScreenVM: MainScreenVM
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(show: Boolean) {
        // The dialog receives the same state objects, so it can clear its own flag or raise the
        // help dialog.
        if (show) {
            ExitDialog(
                isShowExistDialog = isShowExistDialog,
                isShowHelpDialog = isShowHelpDialog,
                context = context,
                mainScreenVM = mainScreenVM
            )
        }
    }
}
