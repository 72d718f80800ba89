/*
 * Shows a modal dialog for editing a wallet card's first charge amount. The typed value lives in
 * saveable state, so it survives recreation, and the price field both shows it and writes each
 * edit back into it. Confirming stores the value as text on the given Card, passes that same card
 * to onSave, and then closes the dialog through onDismiss.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.model.common.Card

@Composable
fun WalletFirstChargeDialog(
    wallet: Card,
    onDismiss: () -> Unit,
    onSave: (Card) -> Unit
) {
    // entered first charge; starts from the wallet's value or 0 when it has none
    val state = rememberSaveable { mutableStateOf<Any>(wallet.firstCharge ?: 0) }
    // A dismiss request and the cancel button both go straight to onDismiss without touching the
    // card, so only the confirm button changes firstCharge.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        TextButton(onClick = {
            wallet.firstCharge = state.value.toString()
            onSave(wallet)
            onDismiss()
        }) {
            Text(text = "ثبت")
        }
    }, dismissButton = {
        TextButton(onClick = onDismiss) {
            Text(text = "انصراف")
        }
    }, icon = {
        WaveIcon(Icons.Default.Edit)
    }, title = {
        Text(text = "ویرایش شارژ اول شهروندی")
    }, text = {
        WavePriceTextField(state.value.toString(), { state.value = it })
    })
}
