package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R

/**
 * Holder class to store Compose lambdas between static initializations to make sure they are
 * singletons.
 */
object ComposableSingletonsAgreementScreenKt {
  /**
   * Compose lambdas
   *
   * The emptyContent lambda declared in AgreementScreen.
   * Capture count: 0
   */
  internal val emptyContent: @Composable() (RowScope.() -> Unit) = @Composable {  }

  /**
   * The studyAndAgreeText lambda declared in AgreementScreen.
   * Capture count: 0
   */
  internal val studyAndAgreeText: @Composable() () -> Unit = @Composable {
    // Takes no captures, so one shared instance serves every composition of the screen; the label
    // is looked up through stringResource, which keeps it in step with the active locale.
    Text(
      text = stringResource(R.string.study_and_agree),
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }

  /**
   * The doneIcon lambda declared in AgreementScreen.
   * Capture count: 0
   */
  internal val doneIcon: @Composable() () -> Unit = @Composable {
    // The description "done" is a fixed literal rather than a resource, so it stays the same
    // whatever the locale.
    Icon(
      imageVector = Icons.Rounded.Done,
      contentDescription = "done",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
