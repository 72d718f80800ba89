/*
 * Shows the forced backup dialog only while show is true; otherwise nothing is drawn and the view
 * model is untouched.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ForceBackupDialog
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

@Composable
fun MainScreenForceBackup(show: Boolean, context: Context, mainScreenVM: MainScreenVM) {
    if (show) {
        ForceBackupDialog(context, mainScreenVM)
    }
}
