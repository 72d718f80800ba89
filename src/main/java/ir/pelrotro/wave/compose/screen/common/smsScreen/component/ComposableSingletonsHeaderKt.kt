/*
 * Holds the header's fixed visuals as composable lambdas in vals, created once and reused: two
 * icons for plain slots and a permission warning meant for AnimatedVisibility content. All three
 * draw in white whatever the theme, and each starts its modifier chain with sentryTag.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.Adb
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

object ComposableSingletonsHeaderKt {
  internal val helpIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.AutoMirrored.Rounded.Help,
      contentDescription = "راهنما",
      modifier = Modifier.sentryTag("<anonymous>"),
      tint = Color.White
    )
  }

  internal val notificationPermissionWarning: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
    // The warning gets 12dp of horizontal and 4dp of vertical padding around its text, chained
    // after the Sentry tag through then.
    Text(stringResource(id = R.string.notification_permission_warning),
        modifier = Modifier.sentryTag("<anonymous>").then(Modifier.padding(horizontal = 12.dp,
        vertical = 4.dp)),
        color = Color.White)
  }

  internal val debugInsertIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.Adb,
      contentDescription = "Debug insert",
      modifier = Modifier.sentryTag("<anonymous>"),
      tint = Color.White
    )
  }
}
