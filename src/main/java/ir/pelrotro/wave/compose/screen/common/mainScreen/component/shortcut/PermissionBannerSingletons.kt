/*
 * Holds one composable lambda that shows the localized grant-permissions label as button-row
 * content, tagged for Sentry, and returns that same lambda instance through a getter.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

public object `ComposableSingletons$PermissionBannerKt` {
  private var grantPermissionsButtonText: @Composable() (RowScope.() -> Unit) = {
    Text(text =
        stringResource(R.string.grant_permissions),
        modifier = Modifier.sentryTag("<anonymous>"))
  }

  /**
   * Every call returns the same stored lambda rather than building a new one.
   */
  public fun getGrantPermissionsButtonText(): @Composable() (RowScope.() -> Unit) = grantPermissionsButtonText
}
