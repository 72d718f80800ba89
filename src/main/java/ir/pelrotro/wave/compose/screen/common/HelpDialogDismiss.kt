/*
 * Builds a callback that hides the help dialog by clearing its flag.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState

fun helpDialogDismiss(isShowHelpDialog: MutableState<Boolean>): () -> Unit {
    return { isShowHelpDialog.value = false }
}
