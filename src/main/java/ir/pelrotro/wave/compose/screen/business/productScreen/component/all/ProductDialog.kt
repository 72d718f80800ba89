/*
 * Shows a right-to-left alert dialog for one product, with its name as the title, a square product
 * icon and, when present, its description. The confirm side holds an edit-navigation button and an
 * optional share button. The dismiss side holds report and barcode-print buttons. Every route is
 * built from the product id. Each click lambda is remembered against the values it captures, so it
 * is rebuilt only when those values change. A null navController makes every navigating button do
 * nothing.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.ProductIconSquare
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice

/**
 * The share button is drawn only when onShare is non-null. onDismissRequest is handed straight to
 * AlertDialog, so the caller decides when the dialog closes; no button here closes it.
 */
@Composable
fun ProductDialog(
    navController: NavController?,
    prod: ProductWithCatAndPrice,
    onShare: (() -> Unit)?,
    onDismissRequest: () -> Unit
) {
    // Read here because a composable local can't be read inside the click lambda. It is also a key
    // of the print lambda's remember, so a new context rebuilds that lambda.
    val context = LocalContext.current

    // Forces right-to-left layout inside the dialog whatever the device locale. Button rows
    // therefore start from the right, and Alignment.Start in the column means the right edge.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(
                    onClick = remember(navController, prod) {
                        {
                            // The id goes in as the optional id query argument of the edit route.
                            navController?.navigate("add_new_product?id=${prod.product.id}")
                        }
                    }
                ) { addNewProductLabel() }

                onShare?.let { share ->
                    val onShareClick = remember(share) { { share.invoke() } }
                    TextButton(onClick = onShareClick) { shareLabel() }
                }
            },
            dismissButton = {
                val onReport: () -> Unit = remember(navController, prod) {
                    {
                        // The report route takes the product id as its product argument.
                        navController?.navigate("a2Report?product=${prod.product.id}")
                    }
                }
                TextButton(onClick = onReport) { reportLabel() }

                val onPrint: () -> Unit = remember(prod, context, navController) {
                    {
                        // Check if product has barcode
                        val productBarcode = prod.product.barcode
                        // Null, empty and whitespace-only barcodes all count as missing and only
                        // raise a short toast. The print route is therefore reached only for
                        // products with a barcode.
                        if (productBarcode.isNullOrBlank()) {
                            Toast.makeText(
                                context,
                                "محصول بارکد ندارد",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // Like the other buttons, this does nothing when navController is
                            // null.
                            navController?.navigate("printBarcode?product=${prod.product.id}")
                        }
                    }
                }
                TextButton(
                    onClick = onPrint
                ) { printLabel() }
            },
            title = {
                Text(
                    text = prod.product.name,
                    textAlign = TextAlign.Right,
                    modifier = Modifier.fillMaxWidth()
                )
            },
            text = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // fillMaxWidth with aspectRatio(1f) makes the row square. For example, 280dp
                    // of content width gives 280dp of height for the icon.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        ProductIconSquare(
                            productId = prod.product.id, productType = prod.product.p_type
                        )
                    }
                    // The divider and text are skipped together when desc is null or blank, so no
                    // lone divider appears under the icon.
                    prod.product.desc?.let { desc ->
                        if (desc.isNotBlank()) {
                            HorizontalDivider()
                            Text(
                                text = desc,
                                textAlign = TextAlign.Right,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(4.dp)
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * The button labels are fixed inline strings rather than string resources.
 */
@Composable
private fun addNewProductLabel() {
    Text("ویرایش")
}

@Composable
private fun shareLabel() {
    Text("اشتراک")
}

@Composable
private fun reportLabel() {
    Text("گزارش")
}

@Composable
private fun printLabel() {
    Text("چاپ بارکد")
}
