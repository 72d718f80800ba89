/*
 * Draws a row of two extended floating action buttons for adding to an invoice. One starts a
 * barcode scan through a launcher supplied by the caller. The other sets a flag on the shared view
 * model to show the add-item entry. Both buttons use the same colors and the same expanded flag,
 * so they collapse and expand together.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.getIntentBarCode
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM

/**
 * The caller owns barCodeLauncher and handles its ActivityResult; this composable only launches
 * it. screenVM defaults to hiltViewModel(), so callers under the same ViewModelStoreOwner share
 * its state.
 */
@Composable
fun AddRowButtons(
    expanded: Boolean,
    barCodeLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    screenVM: AddInvoiceVM = hiltViewModel()
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val context = LocalContext.current
        // Expired accounts get the default button color instead of the shop color
        val containerColor = if (Extra.isExpire(context)) {
            FloatingActionButtonDefaults.containerColor
        } else {
            screenVM.shopColor.value
        }
        // contentColorFor returns Color.Unspecified when the container is not one of the theme's
        // scheme colors, as a custom shop color usually is; white is used then so the text and
        // icon stay visible.
        val contentColor = MaterialTheme.colorScheme.contentColorFor(containerColor).let {
            it.takeIf { it != Color.Unspecified } ?: Color.White
        }
        ExtendedFloatingActionButton(
            onClick = remember(
                context,
                barCodeLauncher
            ) {
                {
                    // When getIntentBarCode returns null, the click does nothing.
                    getIntentBarCode(context)?.let { intent ->
                        barCodeLauncher.launch(intent)
                    }
                }
            },
            text = { Text(text = stringResource(id = R.string.barcode_reader_title)) },
            icon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_barcode_reader),
                    contentDescription = null,
                )
            },
            expanded = expanded,
            containerColor = containerColor,
            contentColor = contentColor,
        )
        ExtendedFloatingActionButton(
            onClick = remember(screenVM) {
                {
                    // The click sets the pair to true with a null second element and does nothing
                    // else.
                    screenVM.showAddInvoiceItem.value = true to null
                }
            },
            text = { Text(text = stringResource(id = R.string.add_invoice_item)) },
            icon = {
                Icon(
                    painter = painterResource(id = R.drawable.add_1_svg),
                    contentDescription = null,
                )
            },
            expanded = expanded,
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }

}
