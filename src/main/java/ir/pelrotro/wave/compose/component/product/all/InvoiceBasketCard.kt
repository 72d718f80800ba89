/*
 * Shows the shopping basket in a bottom sheet, with actions that turn its products into a sell or
 * purchase invoice or add them to an earlier one. InvoiceBasketCard reads the basket and the
 * checkbox flag from AllProductsScreenVM and writes the sheet visibility back to it. Each invoice
 * button either goes straight to basketToInvoice or first opens InvoicePicker and passes the
 * chosen invoice on. basketToInvoice packs the choice into an Intent for AddInvoiceActivity.
 */
package ir.pelrotro.wave.compose.component.product.all

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.InvoicePicker
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun InvoiceBasketCard(
    screenVM: AllProductsScreenVM
) {
    // The context is read here during composition because the click lambdas below cannot read
    // LocalContext themselves. Both the picker and basketToInvoice need it.
    val context = LocalContext.current
    // The floating button clears the whole basket and closes the sheet. A dismiss only closes the
    // sheet and leaves the basket as it is.
    BottomCard(
        button = {
            FloatingActionButton(
                onClick = {
                    screenVM.emptyBasket()
                    screenVM.isShowBottomSheet().value = false
                },
                containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                contentColor = MaterialTheme.colorScheme.tertiary
            ) {

            }
        },
        onDismissRequest = {
            screenVM.isShowBottomSheet().value = false
        }
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "سبد خرید",
            textAlign = TextAlign.Center,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each basket entry is a pair, and only its first element is passed on as the product.
            // With Modifier.animateItemPlacement, rows slide to their new places when the list
            // changes.
            val list = screenVM.basket.toList()
            // The index sets alternating row colours: row 0 is primary, row 1 is not, and so on.
            itemsIndexed(list) { index, item ->
                ProductListItemWithCat(
                    modifier = Modifier.animateItemPlacement(),
                    product = item.first,
                    isPrimaryColor = index % 2 == 0,
                    isByCommission = false
                )
            }
        }

        // The checkbox flips addToExistInvoice. That single flag picks both the button labels and
        // what happens on click.
        WaveCheckbox(
            text = "افزودن به فاکتورهای قبل",
            isChecked = screenVM.addToExistInvoice.value
        ) {
            screenVM.addToExistInvoice.value =
                screenVM.addToExistInvoice.value.not()
        }
        // The labels use the animated target state `it`, while onClick reads
        // screenVM.addToExistInvoice again at the moment of the click.
        WaveAnimatedContent(targetState = screenVM.addToExistInvoice.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The sell button passes 1, both to the picker and as isSell.
                WaveButton(
                    modifier = Modifier.weight(1f),
                    text = if (it.not()) "تبدیل به فاکتور فروش"
                    else "افزودن به فروش\u200cهای قبلی",
                    onClick = {
                        if (screenVM.addToExistInvoice.value) {
                            // When adding to an earlier invoice, the sheet stays open until an
                            // invoice is picked. The sheet is hidden only inside the picker
                            // callback, after the activity has been launched.
                            InvoicePicker().pick(context, 1) {
                                basketToInvoice(
                                    isSell = 1,
                                    invoice = it,
                                    context = context
                                )
                                screenVM.isShowBottomSheet().value = false
                            }
                        } else {
                            // For a new invoice the sheet is hidden first and the activity is
                            // launched with no invoice, which marks the invoice as new.
                            screenVM.isShowBottomSheet().value = false
                            basketToInvoice(
                                isSell = 1,
                                invoice = null,
                                context = context
                            )
                        }
                    }
                )

                // The purchase button mirrors the sell button but passes 0 throughout.
                WaveButton(
                    modifier = Modifier.weight(1f),
                    text = if (it.not()) "تبدیل به فاکتور خرید"
                    else "افزودن به خرید\u200cهای قبلی",
                    onClick = {
                        if (screenVM.addToExistInvoice.value) {
                            InvoicePicker().pick(context, 0) {
                                basketToInvoice(
                                    isSell = 0,
                                    invoice = it,
                                    context = context
                                )
                                screenVM.isShowBottomSheet().value = false
                            }
                        } else {
                            screenVM.isShowBottomSheet().value = false
                            basketToInvoice(
                                isSell = 0,
                                invoice = null,
                                context = context
                            )
                        }
                    }
                )

            }
        }

    }
}

/**
 * isSell is 1 for a sell invoice and 0 for a purchase invoice, and it is forwarded unchanged as
 * "issellfactor".
 */
private fun basketToInvoice(isSell: Int, invoice: obj_invoice?, context: Context) {
    val intent = Intent(context, AddInvoiceActivity::class.java)
    // "isnew" is true only when no earlier invoice was picked. For example, the non-picker path
    // passes null, which gives isnew = true.
    intent.putExtra("isnew", invoice == null)
    // A null invoice passes through the nullable Parcelable cast as null, so the extra is still
    // put.
    intent.putExtra("factororedit", invoice as Parcelable?)
    intent.putExtra("issellfactor", isSell)
    // This flag is always true here, so AddInvoiceActivity can tell that the launch came from the
    // basket.
    intent.putExtra("factorfrombasket", true)
    context.startActivity(intent)
}
