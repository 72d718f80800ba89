/*
 * Renders VersionInfoDialog only when show is true and the collected versionInfo has hasUpdate
 * equal to 1; a null versionInfo fails that check, so nothing appears.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.VersionInfoDialog

class VersionInfoDialogContent(
    private val mainScreenVM: MainScreenVM
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(show: Boolean) {
        if (show) {
            if (mainScreenVM.uiState.collectAsState().value.versionInfo?.hasUpdate == 1) {
                VersionInfoDialog()
            }
        }
    }
}
