/*
 * Renders one invoice as a tappable card in a list. A tap opens AddInvoiceActivity with the
 * invoice id, and a long press calls the caller's onLongClick. The card's row holds an optional
 * checkbox, a customer avatar with a badge for pro-forma invoices, and a text column with type,
 * number, customer, visitor and remaining amount. The time and date sit at the trailing end.
 * Checked state is not held here: isSelected comes in and onCheckChange reports toggles, so the
 * caller owns selection.
 */
package ir.pelrotro.wave.compose.component.invoice.all

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain

@Composable
fun InvoiceItem(
    item: InvoiceWithRemain,
    modifier: Modifier = Modifier,
    isShowCheckbox: Boolean,
    isSelected: Boolean,
    onCheckChange: (Boolean) -> Unit = {},
    navController: NavController,
    onLongClick: () -> Unit = {},
) {
    // The context is read during composition because the click lambda runs outside it, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    // The caller's modifier comes first, and the click handling is chained onto it.
    Card(
        modifier.combinedClickable(
            onLongClick = onLongClick,
            onClick = {
                val intent = Intent(
                    context,
                    AddInvoiceActivity::class.java,
                )

                intent.putExtra("factororeditid", item.invoiceId.toInt())
                context.startActivity(intent)
            },
        )
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox appears only in selection mode, has an empty label, and forwards
                // each toggle to onCheckChange.
                if (isShowCheckbox)
                    WaveCheckbox(
                        Modifier
                            .padding(
                                start = 3.dp,
                                end = 3.dp,
                                top = 9.dp,
                            )
                            .width(24.dp),
                        "",
                        isSelected,
                    ) { onCheckChange(it) }
                Icon(item)
                Spacer(modifier = Modifier.size(5.dp))
                Column {
                    val isPreInvoice =
                        item.invoice.isProForma()
                    val isSellInvoice = item.invoice.isSellInvoice()
                    Text(
                        (if (isPreInvoice == 1) "پیش‌" else "") +
                                "فاکتور ${if (isSellInvoice == 1) "فروش" else "خرید"} ${item.invoice.invoiceNumber}",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                            alpha = 0.7f
                        ),
                        maxLines = 1,
                    )
                    // When there is no customer, a fixed fallback label is shown instead of a
                    // name.
                    Text(
                        item.customer?.showName ?: "قدیمی", fontWeight = FontWeight.W600,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The visitor line is shown only when a visitor is present.
                    if (item.visitor != null) {
                        Text(
                            "توسط " + item.visitor.showName,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                alpha = 0.7f
                            ),
                            maxLines = 1,
                        )
                    }
                    // A zero remainder hides this line, while both positive and negative
                    // remainders are shown.
                    if (item.remain != 0L) {
                        Text(
                            "ماند" +
                                    "ه: " + Extra.seRaghmBandi(item.remain),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(
                                alpha = 0.7f
                            ),
                            maxLines = 1,
                        )
                    }


                }
                // The weighted spacer takes the free width, pushing the time and date to the row's
                // trailing edge.
                Spacer(Modifier.weight(1f))
                // The time is on the first line and the converted date on the second. substring(2)
                // drops the first two characters, so the converted string must have at least two.
                Text(
                    item.invoice.time + "\n" +
                            Extra.Milady2Persian(item.invoice.date).substring(2)
                )
            }
        }
    }
}

@Composable
private fun Icon(
    remain: InvoiceWithRemain,
) {
    // The outer box is 3dp larger than the 50dp avatar. Bottom-end alignment therefore lets the
    // badge overlap the avatar's corner.
    Box(
        Modifier.size(53.dp),
        contentAlignment = Alignment.BottomEnd
    )
    {
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(50.dp)
                .background(
                    MaterialTheme.colorScheme.primary,
                    shape = CircleShape,
                ), contentAlignment = Alignment.Center
        ) {


            // toggleSelected is a no-op, so tapping the avatar selects nothing.
            CustomerIconWithPersonSelector(
                customer = remain.customer,
                toggleSelected = {},
                size = 50.dp,
                color = MaterialTheme.colorScheme.onPrimary
            )

        }

        val isPreInvoice = remain.invoice.isProForma()


        // The badge has no content; it is a secondary-coloured dot marking a pro-forma invoice.
        if (isPreInvoice == 1) {
            Badge(
                modifier = Modifier.size(24.dp),
                containerColor = MaterialTheme.colorScheme.secondary,
            ) {
            }
        }

    }
}
