/*
 * Shows the shopping basket as a bottom sheet and turns its products into a sale or purchase
 * invoice. The view model supplies the basket, the sheet's visibility flag, the add-to-existing
 * toggle and the invoice repository. The toggle picks the controls: off, two buttons start new
 * invoices; on, two pickers choose an existing invoice to add to. Every conversion path hides the
 * sheet and navigates through basketToInvoice, which builds the route from the direction and the
 * optional invoice id.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.InvoicePickerButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

@Composable
fun InvoiceBasketCard(navController: NavController, screenVM: AllProductsScreenVM) {

    // The floating button empties the basket and then hides the sheet, while onClose only hides
    // it; the conversion paths below leave the basket untouched.
    BottomCard(fabButtons = {
        FloatingActionButton(
            contentColor = MaterialTheme.colorScheme.tertiary,
            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
            onClick = {
                screenVM.emptyBasket()
                screenVM.isShowBasketSheet.value = false
            }
        ) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }, onClose = {
        screenVM.isShowBasketSheet.value = false
    }) {
        Text(
            text = stringResource(R.string.shopping_cart),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )

        // The fixed 400dp height gives the list a bounded size, so a long basket scrolls inside it
        // instead of stretching the card.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(400.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // Turning the basket into a list gives key-value pairs that itemsIndexed can index;
            // the rows follow the basket's own iteration order.
            val productQuantityMap = screenVM.basket.toList()

            // Only the product key is used and the quantity is discarded. Row colours alternate by
            // index: rows 0 and 2 are primary, row 1 is not. Null fade specs turn off fading, so
            // rows still move when the list changes but do not fade in or out.
            itemsIndexed(productQuantityMap) { index, (productItem, _) ->
                ProductListItemWithCat(
                    modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                    navController = navController,
                    prod = productItem,
                    isPrimary = index % 2 == 0
                )
            }

        }

        WaveCheckbox(
            text = stringResource(R.string.add_to_previous_invoices),
            checked = screenVM.addToExistInvoice.value,
        ) {
            // Flipping this shared state re-targets the outer animated content, which swaps every
            // control in the row below at once.
            screenVM.addToExistInvoice.value = !screenVM.addToExistInvoice.value
        }

        WaveAnimatedContent(targetState = screenVM.addToExistInvoice.value, modifier = Modifier, true) {

            // The two weight(1f) children split the row width equally, sale on one side and
            // purchase on the other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {

                WaveAnimatedContent(
                    targetState = it, modifier = Modifier.weight(1f),
                ) {
                    // A true toggle shows a picker for existing sale invoices; false shows a
                    // button that starts a new sale invoice.
                    if (it) {
                        // The picker starts with no selection. Picking an invoice passes its id,
                        // so navigation goes to the edit route rather than the add route.
                        InvoicePickerButton(
                            invoiceType = BaseContract.InvoiceType.SALE,
                            selected = null,
                            title = stringResource(R.string.add_to_previous_sales),
                            invoiceRepository = screenVM.invoiceRepository,
                            onSelect = { invoiceWithPerson ->
                                basketToInvoice(
                                    isSell = 1,
                                    invoiceId = invoiceWithPerson.invoice.id,
                                    navController = navController
                                )
                                screenVM.isShowBasketSheet.value = false

                            }
                        )
                    } else
                        WaveButton(
                            text = stringResource(R.string.convert_to_sales_invoice),
                            onClick = {
                                screenVM.isShowBasketSheet.value = false
                                basketToInvoice(
                                    isSell = 1,
                                    invoiceId = null,
                                    navController
                                )
                            }
                        )
                }

                WaveAnimatedContent(
                    targetState = it, modifier = Modifier.weight(1f),
                ) {
                    // Mirrors the sale column, but with the BUY invoice type and isSell 0.
                    if (it) {
                        InvoicePickerButton(
                            invoiceType = BaseContract.InvoiceType.BUY,
                            selected = null,
                            title = stringResource(R.string.add_to_previous_purchases),
                            invoiceRepository = screenVM.invoiceRepository,
                            onSelect = { invoiceWithPerson ->
                                basketToInvoice(
                                    isSell = 0,
                                    invoiceId = invoiceWithPerson.invoice.id,
                                    navController = navController
                                )
                                screenVM.isShowBasketSheet.value = false

                            }
                        )
                    } else WaveButton(
                        text = stringResource(R.string.convert_to_purchase_invoice),
                        onClick = {
                            screenVM.isShowBasketSheet.value = false
                            basketToInvoice(
                                isSell = 0,
                                invoiceId = null,
                                navController = navController
                            )
                        }
                    )
                }

            }
        }
    }

}

/**
 * isSell is written as 1 or 0 into the add route; the edit route leaves it out. Both routes carry
 * readFromBasket=true.
 */
private fun basketToInvoice(
    isSell: Int,
    invoiceId: Long?,
    navController: NavController,
) {
    // For example, isSell 1 with no id gives "addInvoice?sell=1&readFromBasket=true", and id 42
    // gives "editInvoice?invoiceId=42&readFromBasket=true".
    if (invoiceId == null)
        navController.navigate("addInvoice?sell=$isSell&readFromBasket=true")
    else navController.navigate("editInvoice?invoiceId=$invoiceId&readFromBasket=true")
}
