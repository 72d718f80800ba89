/*
 * Composable that shows the update description from MainScreenVM's collected uiState as plain
 * text, falling back to an empty string when the version info or its inner record is null.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM

class VersionDescriptionText(
    private val mainScreenVM: MainScreenVM
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val description = mainScreenVM.uiState.collectAsState().value.versionInfo?.versionInfo?.description
            ?: ""
        Text(text = description)
    }
}
