/*
 * Shows a confirmation dialog for removing a card. The user either deletes the card along with its
 * transactions or picks another card to receive them. One remembered long state holds the choice,
 * the radio buttons write to it, and the confirm button reads it to decide which callback runs.
 * Both confirm paths call onDeleted before their own action, and closing the dialog any other way
 * only calls onDismiss.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.model.common.Card

/**
 * slctdCard is the card being removed, and cards is the full list it is offered against.
 * onTransferAndDelete receives the id of the card chosen to take over the transactions.
 */
@Composable
fun CardRemoveDialog(
    slctdCard: Card,
    cards: List<Card>,
    onDismiss: () -> Unit,
    onDeleteCardAndTransactions: () -> Unit,
    onTransferAndDelete: (Long) -> Unit,
    onDeleted: () -> Unit
) {
    // -1 means "delete the card together with its transactions", otherwise the id of the target card
    val selectedCard = remember { mutableLongStateOf(-1L) }
    // Tapping outside the dialog and the Dismiss button both go to onDismiss. The confirm buttons
    // never call onDismiss themselves.
    AlertDialog(
        modifier = Modifier.sentryTag("CardRemoveDialog"), //Card Remove Dialog
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Default.Delete, "Card Delete") },
        title = { Text("Card Delete") },
        text = {
            Column(
                modifier = Modifier
                    .sentryTag("CardRemoveDialog") //Card Remove Dialog
                    .selectableGroup()
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()) // Scrollable
                    .padding(7.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = stringResource(R.string.card_delete_transfer_info),
                    textAlign = TextAlign.Right,
                    modifier = with(Modifier.sentryTag("CardRemoveDialog")) { fillMaxWidth() })
                // This is the delete-with-transactions option, selected while the state holds -1.
                // The remember key is a constant, so its click lambda is built only once.
                WaveRadioButton(
                    modifier = Modifier.sentryTag("CardRemoveDialog"), //Card Remove Dialog
                    selected = -1L == selectedCard.longValue,
                    text = stringResource(R.string.option_delete),
                    remindMe = true,
                    onClick = remember(-1L) { { selectedCard.longValue = -1L } })
                // The card being removed is skipped, so it cannot be chosen as its own transfer
                // target. For example, with cards 1, 2 and 3 and slctdCard id 2, the options are
                // delete, card 1 and card 3.
                for (c in cards) {
                    if (slctdCard.id != c.id) {
                        // Keyed on the card, so a new click lambda is built only when that card
                        // object changes.
                        val onClick = remember(c) { { selectedCard.longValue = c.id } }
                        WaveRadioButton(
                            selected = c.id == selectedCard.longValue,
                            text = c.name,
                            remindMe = true,
                            onClick = onClick
                        )
                    }
                }
            }
        },
        confirmButton = {
            WaveAnimatedContent(selectedCard.longValue == -1L, Modifier.sentryTag("CardRemoveDialog"), true) {
                // it is true while the delete option is selected. WaveAnimatedContent swaps
                // between the two confirm buttons when the selection crosses between -1 and a card
                // id.
                if (it) {
                    // onDeleted runs first, then onDeleteCardAndTransactions, in that order on
                    // every click.
                    val onConfirmRemoveTransactions = remember(onDeleted, onDeleteCardAndTransactions) {
                        {
                            onDeleted()
                            onDeleteCardAndTransactions()
                        }
                    }
                    TextButton(onClick = onConfirmRemoveTransactions, modifier = Modifier.sentryTag("CardRemoveDialog")) {  Text("Confirm Remove Transaction") }
                }
                else {
                    // The lambda reads selectedCard.longValue when clicked, not when remembered,
                    // so it passes the currently selected id even though the state is not a
                    // remember key.
                    val onRemoveButton = remember(onDeleted, onTransferAndDelete) {
                        {
                            onDeleted()
                            onTransferAndDelete(selectedCard.longValue)
                        }
                    }
                    TextButton(onClick = onRemoveButton, modifier = Modifier.sentryTag("CardRemoveDialog")) { Text("Remove Button") }
                }
            }

        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.sentryTag("CardRemoveDialog")) { Text("Dismiss") }
        }
    )
}
