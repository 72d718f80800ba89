/*
 * Composable content for the exit dialog: when invoked with true it renders ExitDialog bound to
 * MainScreenVM, and with false it renders nothing. MainScreenContent builds it inside an animated
 * container and passes the Boolean that container gives its content lambda.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ExitDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

class ExitDialogContent(
    private val isShowExistDialog: MutableState<Boolean>,
    private val isShowHelpDialog: MutableState<Boolean>,
    private val context: Context,
    private val mainScreenVM: MainScreenVM
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(show: Boolean) {
        // The dialog keeps its own flags in mainScreenVM's state.
        if (show) {
            ExitDialog(
                screenVM = mainScreenVM
            )
        }
    }
}
