/*
 * Holds shared composable lambdas for a barcode weight dialog as fields of one object, so callers
 * reuse a single instance of each, with private setters.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.invoice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier
import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

internal object `ComposableSingletons$BarcodeWeightDialogKt` {

	// Empty row content passed to WaveCardDialog
	internal var `lambda$-192954038`: @Composable RowScope.() -> Unit = {
	}
		private set

	/**
	 * Product code label: the string resource plus " :", drawn at labelSmall size and tagged for
	 * Sentry as "<anonymous>".
	 */
	internal var `lambda$271695498`: @Composable () -> Unit = {
		Text(text = stringResource(id = R.string.number_code_product) + " :", modifier = Modifier.sentryTag("<anonymous>"), fontSize = MaterialTheme.typography.labelSmall.fontSize)
	}
		private set

	/**
	 * Built like the code label but with the weight string, so style changes belong in both.
	 */
	internal var `lambda$355765171`: @Composable () -> Unit = {
		Text(text = stringResource(id = R.string.number_weight_product) + " :", modifier = Modifier.sentryTag("<anonymous>"), fontSize = MaterialTheme.typography.labelSmall.fontSize)
	}
		private set
}
