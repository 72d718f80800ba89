/*
 * Keeps four fixed composable lambdas: two icons, an attach-document label and an empty slot
 * filler. Each lives in a private property, and its getter hands back that same instance on every
 * call.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.Checkroom
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

object ComposableSingletonsAddInvoiceScreenKt {
  private val betaIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Checkroom, "beta")
  }

  // Intentionally renders nothing
  private val emptyContent: @Composable () -> Unit = {}

  /**
   * The RowScope receiver limits this label to slots that provide a row, and stringResource
   * resolves its text in the current locale.
   */
  private val attachDocumentText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.click_to_attach_document))
  }

  /**
   * The AutoMirrored icon flips horizontally in right-to-left layouts.
   */
  private val helpIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Rounded.Help, "\u0631\u0627\u0647\u0646\u0645\u0627")
  }

  fun `getLambda$_203513868$app`(): @Composable () -> Unit = betaIcon

  fun `getLambda$1338934253$app`(): @Composable RowScope.() -> Unit = attachDocumentText

  fun `getLambda$2026367534$app`(): @Composable () -> Unit = helpIcon

  fun `getLambda$886930683$app`(): @Composable () -> Unit = emptyContent
}
