/*
 * Holds ten fixed composable lambdas for invoice lists: a loading indicator, three icons and six
 * text labels. Each is built once into a private property, and its getter returns that same
 * instance every time. RowScope.() -> Unit lambdas fit only slots that supply a row receiver,
 * while plain () -> Unit ones fit any slot. No mutable state is kept, so the getters can be called
 * in any order.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R

object ComposableSingletonsAllInvoicesScreenKt {
  private val deselectText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.deselect))
  }

  /**
   * A null content description makes accessibility services skip this icon, so the control around
   * it has to carry the meaning.
   */
  private val moreIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.MoreVert, null)
  }

  /**
   * Unlike the copy and deselect labels, this one has no RowScope receiver, so it can go in slots
   * outside a row.
   */
  private val retrieveInvoiceText: @Composable () -> Unit = {
    Text(stringResource(R.string.retrieve_invoice_information))
  }

  // Centered loading indicator spanning the full width
  private val loadingIndicator: @Composable () -> Unit = {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
      // A fixed 24.dp size keeps the spinner small inside the full-width box.
      CircularProgressIndicator(Modifier.size(24.dp))
    }
  }

  /**
   * The four copy labels differ only in their string resource, each resolved at composition in the
   * current locale.
   */
  private val copyToSalesProformaText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.copy_to_sales_proforma_invoice))
  }

  private val copyToPurchaseProformaText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.copy_to_purchase_proforma_invoice))
  }

  private val copyInSalesInvoiceText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.copy_in_sales_invoice))
  }

  private val copyInPurchaseInvoiceText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.copy_in_purchase_invoice))
  }

  private val arrowUpIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.KeyboardArrowUp, null)
  }

  /**
   * Unlike the other two icons, this one has a content description, given as a literal rather than
   * a string resource, so it stays the same in every locale.
   */
  private val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, "search")
  }

  fun `getLambda$_1180311287$app`(): @Composable () -> Unit = retrieveInvoiceText

  fun `getLambda$_1431359611$app`(): @Composable RowScope.() -> Unit = copyToSalesProformaText

  fun `getLambda$_596319773$app`(): @Composable () -> Unit = loadingIndicator

  fun `getLambda$_949657667$app`(): @Composable RowScope.() -> Unit = copyInSalesInvoiceText

  fun `getLambda$_967497695$app`(): @Composable () -> Unit = searchIcon

  fun `getLambda$1458901394$app`(): @Composable () -> Unit = moreIcon

  fun `getLambda$1545275708$app`(): @Composable () -> Unit = arrowUpIcon

  fun `getLambda$1585949758$app`(): @Composable RowScope.() -> Unit = copyInPurchaseInvoiceText

  fun `getLambda$1682878196$app`(): @Composable RowScope.() -> Unit = deselectText

  fun `getLambda$809702204$app`(): @Composable RowScope.() -> Unit = copyToPurchaseProformaText
}
