/*
 * Shows an invoice card with two stamp-and-signature columns. One column shows the shop's logo and
 * signature images, each read from an address given by Extra. The other column saves the invoice,
 * opens a SignaturePicker for it and then shows the customer signature image. That image's address
 * lives in the view model's customerSignAdrsState. It is set to null and then re-read after 500 ms
 * whenever a signature may have changed. A local boolean opens and closes the picker, and a local
 * long holds the id of the saved invoice.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Draw
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SignaturePicker
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SignStamp(screenVM: AddInvoiceVM = hiltViewModel()){

    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The boolean argument picks which stored image address comes back: false is passed for the
    // logo shown first, true for the signature shown beside it.
    val sellerLogoAdrs = Extra.getSignaturStampImgAdrs(context, false)
    val sellerSignAdrs = Extra.getSignaturStampImgAdrs(context, true)

    val showSignatureDialog = remember { mutableStateOf(false) }
    // Holds the id of the invoice returned by saveInvoice, and it is passed to the picker as
    // invoiceId. It starts at 0 until a save succeeds.
    val personIdState = remember { mutableLongStateOf(0) }

    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        scope.launch {
            screenVM.customerSignAdrsState.value = null
            delay(500)
            screenVM.customerSignAdrsState.value =
                screenVM.invoiceId?.let { Extra.getInvoiceCustomerSignaturImgAdrs(context, it) }
        }
    }

    WaveShadowCard(Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(8.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                // The two headings are always opposite. When isSell is true this column reads as
                // seller and the other as buyer, and when it is false the labels swap.
                Text(
                    if (screenVM.isSell.value) "${stringResource(R.string.seller_stamp_signature)}:" else "${stringResource(
                        R.string.buyer_stamp_signature
                    )}:",
                    style = MaterialTheme.typography.titleSmall
                )
                FlowRow(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both shop images appear only when Extra.isExpire returns false. Otherwise
                    // the FlowRow stays empty under its heading.
                    if (!Extra.isExpire(context)) {
                        coil.compose.AsyncImage(
                            model = sellerLogoAdrs,
                            contentDescription = "لوگو فروشگاه",
                            modifier = Modifier.size(125.dp)
                        )
                        coil.compose.AsyncImage(
                            model = sellerSignAdrs,
                            contentDescription = "امضا فروشگاه",
                            modifier = Modifier.size(125.dp)
                        )
                    }
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    if (!screenVM.isSell.value) "${stringResource(R.string.seller_stamp_signature)}:" else "${stringResource(
                        R.string.buyer_stamp_signature
                    )}:",
                    style = MaterialTheme.typography.titleSmall
                )
                // In view mode the draw button is not composed, so the user can only see an
                // existing customer signature.
                if (!screenVM.isViewMode.value)
                    // The invoice is saved before any signing. The dialog opens only when the
                    // callback's result carries an invoice. A null result or a null invoice leaves
                    // the dialog closed and the id unchanged.
                    FilledTonalIconButton(onClick = {
                        screenVM.saveInvoice(context) { success, _ ->
                            success?.invoice?.let {
                                personIdState.longValue = it.id
                                showSignatureDialog.value = true
                            }
                        }
                    }) {
                        Icon(Icons.Rounded.Draw, stringResource(if (!screenVM.isSell.value) R.string.seller_stamp_signature else R.string.buyer_stamp_signature))
                    }
                // The model is null while a refresh is running, or when the view model has no
                // invoiceId. In either case no signature is drawn.
                coil.compose.AsyncImage(
                    model = screenVM.customerSignAdrsState.value,
                    contentDescription = "امضا فروشگاه",
                    modifier = Modifier.size(125.dp)
                )
            }
        }
        if (showSignatureDialog.value) {
            SignaturePicker(
                invoiceId = personIdState.longValue,
                onDismiss = {
                    showSignatureDialog.value = false
                },
                onSignatureChange = {
                    scope.launch {
                        // Setting null first means the state changes twice, even when the re-read
                        // address is the same string as before.
                        screenVM.customerSignAdrsState.value = null
                        delay(500)
                        // The address is read with the view model's invoiceId, not with the id
                        // kept in personIdState.
                        screenVM.customerSignAdrsState.value =
                            screenVM.invoiceId?.let { invoiceId ->
                                Extra.getInvoiceCustomerSignaturImgAdrs(
                                    context,
                                    invoiceId
                                )
                            }
                        // The dialog is closed first. If the callback's flag is false, it reopens
                        // 500 ms later, so a false result closes it and shows it again after half
                        // a second.
                        showSignatureDialog.value = false
                        if (!it) {
                            delay(500)
                            showSignatureDialog.value = true
                        }
                    }
                })
        }
    }
}
