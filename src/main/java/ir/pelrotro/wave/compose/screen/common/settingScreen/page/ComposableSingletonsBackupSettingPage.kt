/*
 * Keeps the backup settings page's composable lambdas as fields of one object, so each lambda is
 * built once and the same instance is read every time.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object ComposableSingletonsBackupSettingPage {
    /**
     * Forwards the PaddingValues it receives unchanged to BackupSettingContent, which is named by
     * its full package path.
     */
    val backupSettingContent: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->
        ir.pelrotro.wave.compose.page.setting.BackupSettingContent(it)
    }

    val helpIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Help,
            contentDescription = stringResource(id = R.string.help_button_description),
        )
    }
}
