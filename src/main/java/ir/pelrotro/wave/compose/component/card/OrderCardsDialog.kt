/*
 * Shows a dialog where the user reorders cards by moving each one up one place, then returns the
 * chosen order. The incoming cards are sorted by cardOrder and copied into a snapshot state list,
 * which the LazyColumn observes, so each up-arrow tap redraws the rows. Nothing is written to the
 * cards until confirm. At that point each card's cardOrder is set to its position and the list
 * goes to onSave. Dismissing drops the working list.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card

@Composable
fun OrderCardsDialog(
    cards: List<Card>,
    onDismiss: () -> Unit,
    onSave: (List<Card>) -> Unit
) {
    // Keyed on cards, so a new cards list resets the working order and discards any unsaved moves.
    // sortedBy is stable: cards with cardOrder 2, 0, 1 show as the second, third, then first card,
    // and ties keep their input order.
    val list = remember(cards) { cards.sortedBy { it.cardOrder }.toMutableStateList() }
    val text = "حساب ها را طبق اولویت‌هایتان برای ثبت اسناد، مرتب کنید."
    // Tapping outside the dialog and pressing the dismiss button both only call onDismiss, so no
    // cardOrder is changed.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(rememberVectorPainter(Icons.Outlined.CreditCard), null) },
        title = { Text("ترتیب حساب ها") },
        text = {
            LazyColumn {
                // The instruction text is its own item, so it scrolls with the rows but does not
                // shift the indices that itemsIndexed gives the cards.
                item {
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Right
                    )
                }
                // Ids must be unique for LazyColumn keys. They let a moved row keep its identity.
                // Moving the card at index 2 removes it and re-inserts it at 1, swapping it with
                // its upper neighbour. Row 0 gets no button.
                itemsIndexed(list, key = { _, item -> item.id }) { index, card ->
                    ListItem(
                        headlineContent = { Text(text = card.name, maxLines = 1) },
                        overlineContent = { Text(text = card.bankName) },
                        supportingContent = {
                            Text(text = if (card.card_number == "*NOCARD*") "" else card.card_number, maxLines = 1)
                        },
                        leadingContent = {
                            // alternate icon colours between neighbouring rows
                            CardIcon(
                                card,
                                modifier = Modifier.size(36.dp),
                                color = if (index % 2 == 0) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary
                            )
                        },
                        trailingContent = {
                            if (index > 0) {
                                // move the card one position up
                                IconButton(onClick = {
                                    list.remove(card)
                                    list.add(index - 1, card)
                                }) {
                                    Icon(Icons.Outlined.KeyboardArrowUp, null)
                                }
                            }
                        }
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { list.forEachIndexed { index, card -> card.cardOrder = index }; onSave(list) }) {
                // Writing each index before onSave gives the saved cards orders 0 to n-1 with no
                // gaps. These Card objects are the same ones the caller passed in.
                Text("ثبت ترتیب")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("انصراف") } }
    )
}
