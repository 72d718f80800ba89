/*
 * Renders one row of an invoice list in Compose. InvoiceItem lays out an optional selection
 * checkbox, a round icon, a text column and the record date, with a divider beneath, and passes
 * taps and long presses to the caller. The private Icon helper chooses between a saved customer
 * photo and a placeholder, alternates the circle color by list position and overlays a badge on
 * drafts. The row keeps no state of its own: selection comes in through isSelected and goes back
 * out through onCheckChange.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import java.io.File

@Composable
fun InvoiceItem(index: Int, item: InvoiceWithPerson, modifier: Modifier = Modifier, isShowCheckbox: Boolean, isSelected: Boolean, onCheckChange: (Boolean) -> Unit = {}, onClick: () -> Unit, onLongClick: () -> Unit = {}) {

      // The caller's modifier is applied first, then the 12dp padding, so the click and long-press
      // area covers the content inside that padding and not the padding itself.
      Column(
            modifier = modifier
                    .padding(12.dp)
                    .combinedClickable(onLongClick = onLongClick, onClick = onClick)
      ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                  // The checkbox appears only in selection mode, and its checked state comes
                  // entirely from isSelected, so a toggle shows only after the caller updates that
                  // flag in response to onCheckChange.
                  if (isShowCheckbox) WaveCheckbox(
                          modifier = Modifier
                                  .padding(start = 3.dp, top = 9.dp, end = 3.dp)
                                  .width(24.dp),
                          checkBoxText = "",
                          checked = isSelected,
                          onChecked = onCheckChange
                  )

                  Icon(index, item)
                  Spacer(modifier = Modifier.size(5.dp))
                  Column(
                          modifier = Modifier.weight(1F),
                          verticalArrangement = Arrangement.Top,
                          horizontalAlignment = Alignment.Start
                  ) {
                        // The title is the draft prefix, the invoice word, the type and the code
                        // joined together. For example, isDraft 1, invoiceType 1 and code 105 give
                        // the pre string directly followed by the invoice string, then " ", the
                        // sales string, " " and 105. Any invoiceType other than 1 is shown as buy.
                        val isdraft = if (item.invoice.isDraft == 1) stringResource(R.string.pre) else ""
                        val inv = stringResource(R.string.invoice)
                        val inout = if (item.invoice.invoiceType == 1) R.string.sales else R.string.buy
                        val buy = stringResource(inout)
                        val txt = isdraft + inv + " " + buy + " " + item.invoice.code
                        Text(
                                text = txt,
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(0.7f),
                                maxLines = 1
                        )
                        // An invoice with no customer shows the old string resource in place of a
                        // name.
                        val name = item.customer?.showName ?: stringResource(R.string.old)
                        Text(text = name, fontWeight = FontWeight.W600, overflow = TextOverflow.Ellipsis)
                        if (item.visitor != null) {
                              val text=stringResource(R.string.by)+" "+item.visitor!!.showName
                              Text(text = text, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(0.7f), maxLines = 1)
                        }
                        if (item.invoice.payableRemaining.toDoubleOrNull() != 0.0) {
                              val p = stringResource(R.string.left_balance) + ": " + Extra.seRaghmBandi(item.invoice.payableRemaining)
                              Text(text = p, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(0.7f), maxLines = 1)
                        }
                  }
                  Spacer(modifier = Modifier.size(5.dp))
                  // A null recordAt is passed as an empty string.
                  DateText(date = item.invoice.recordAt ?: "", textAlign = TextAlign.Left, maxLines = 2, separator = " ")
            }
            HorizontalDivider(modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(top = 8.dp))
      }
}

@Composable
private fun Icon(index: Int, item: InvoiceWithPerson) {
    val context = LocalContext.current
    // With no customer, -1L is passed as the id to build the path, and the exists check below then
    // decides between photo and placeholder.
    val file = File(Extra.getCustomerImgAdrs(context, false, item.customer?.id ?: -1L))
    // The outer box is 3dp larger than the 50dp circle, which is pinned to the top start, so the
    // badge aligned to the bottom end overlaps the circle's lower right edge.
    Box(modifier = Modifier.size(53.dp), contentAlignment = Alignment.BottomEnd) {
        // The color alternates by position: index 0 gets secondaryContainer, and index 3 gets
        // primaryContainer.
        val icnColor = if (index % 2 == 0) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.primaryContainer
        Box(
                modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(50.dp)
                        .background(color = icnColor, shape = CircleShape),
                contentAlignment = Alignment.Center
        ) {
            // Saved customer photo if there is one, otherwise the invoice placeholder
            if (file.exists()) CustomerIconWithPersonSelector(
                    item.customer,
                    {},
                    null,
                    iconSize = 50.dp,
                    tint = MaterialTheme.colorScheme.onPrimary
            )
            else Image(painter = painterResource(id = R.drawable.ic_invoice_placeholder), contentDescription = null, modifier = Modifier.size(50.dp))
        }
        // This uses the same isDraft == 1 test that adds the pre prefix to the title, so drafts
        // are marked both in the text and on the icon.
        if (item.invoice.isDraft == 1) Badge(
                modifier = Modifier.size(24.dp),
                containerColor = MaterialTheme.colorScheme.secondary
        ) {
            Text(text = stringResource(R.string.pre))
        }
    }
}
