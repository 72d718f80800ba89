/*
 * Shows a dialog for editing a wallet card's first charge amount. The text field only changes a
 * local saveable state. The confirm button copies that state into the card and passes the card to
 * vm.updateCard. Every way of closing sets vm.showEditWalletFirstCharge to false, which the caller
 * presumably reads to hide the dialog.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel

import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.CardsScreenVM

@Composable
fun WalletFirstChargeDialog(wallet: Card, vm: CardsScreenVM = hiltViewModel()) {
    // Typed Any so it can hold either the card's existing value or the numeric 0 fallback; a null
    // firstCharge therefore shows as "0".
    val firstCharge =
        rememberSaveable { mutableStateOf<Any>(wallet.firstCharge ?: 0) }
    // Dismissing and cancelling close without writing, so edits are discarded.
    AlertDialog(
        onDismissRequest = {
            vm.showEditWalletFirstCharge.value = false
        },
        confirmButton = {
            TextButton(
                onClick = {
                    wallet.firstCharge = firstCharge.value.toString()
                    vm.updateCard(wallet)
                    vm.showEditWalletFirstCharge.value = false
                }
            ) {
                // Label of the only button that commits the amount.
                Text("تایید")
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    vm.showEditWalletFirstCharge.value = false
                }
            ) {
                // Label of the cancel button.
                Text("بیخیال")
            }
        },
        icon = {
            Icon(
                Icons.Default.Edit,
                contentDescription = null
            )
        },
        title = {
            Text(text = "مبلغ شارژ اولیه کیف پول")
        },
        text = {
            WavePriceTextField(
                value = firstCharge.value.toString(),
                onValueChange = {
                    firstCharge.value = it
                }
            )
        }
    )
}
