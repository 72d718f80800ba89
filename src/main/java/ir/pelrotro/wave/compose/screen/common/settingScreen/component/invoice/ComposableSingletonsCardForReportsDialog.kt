/*
 * Holds one shared composable lambda, a rounded check icon, as a field of a single object so every
 * caller reuses that instance.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.invoice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier
import io.sentry.compose.SentryModifier.sentryTag

internal object `ComposableSingletons$CardForReportsDialogKt` {

	/**
	 * The content description is a fixed literal, not a string resource, so it ignores locale.
	 */
	internal var `lambda$1010829466`: @Composable () -> Unit = {
		Icon(imageVector = Icons.Rounded.Check, contentDescription = "تایید", modifier = Modifier.sentryTag("<anonymous>"))
	}
		private set
}
