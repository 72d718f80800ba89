/*
 * Shows a read-only dropdown for choosing one card from a list, with an optional leading "all"
 * entry. When no card is selected and there is no "all" entry, it draws nothing and instead
 * reports the first card through onChanged after a delay, so the menu appears once the caller
 * passes that card back as selectedCard. Otherwise it shows the chosen card with a bank-tinted
 * icon, and offers a button that navigates to the "AddCard" route. Picking an entry closes the
 * menu and reports the card, with the "all" entry reported as null.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardsDropdownMenu(
    modifier: Modifier = Modifier,
    selectedCard: Card? = null,
    cards: List<Card>,
    allCardOption: Boolean = false,
    navController: NavController,
    onChanged: (selectedCard: Card?) -> Unit
) {
    // Inserting into a new mutable list keeps the caller's cards list unchanged.
    val cardList = cards.toMutableList()
    if (allCardOption) {
        // This placeholder card has id -1 and always sits at index 0, so it shows when
        // selectedCard is null.
        cardList.add(0, Card(-1, "\u0647\u0645\u0647 \u062d\u0633\u0627\u0628\u0647\u0627"))
    }
    if (selectedCard == null) {
        if (!allCardOption) {
            // Nothing selected and no "all" entry: pick the first card after a short delay (again
            // when the list arrives, so a list read after the delay is not missed)
            LaunchedEffect(cards) {
                delay(300)
                // getOrNull makes an empty list report null instead of throwing.
                onChanged(cardList.getOrNull(0))
            }
            // Nothing is drawn on this path until the caller recomposes with a selection.
            return
        }
    }
    // This line runs with selectedCard null only when allCardOption is true, so cardList[0] is the
    // placeholder and exists even if cards is empty. A non-null selectedCard is shown even if it
    // is not in cards.
    val shownCard = selectedCard ?: cardList[0]
    // Remembered so the open or closed state survives recomposition.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        modifier = modifier,
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        }
    ) {
        // The field is read-only with an empty onValueChange, so it only displays the choice and
        // anchors the menu.
        WaveTextField(
            value = shownCard.name,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable, true),
            isReadOnly = true,
            leadingIcon = {
                CardIcon(
                    card = shownCard,
                    modifier = Modifier,
                    tint = combineColor(colorResource(Extra.getColorBank(shownCard.bankName)),
                        Color.Black
                    )
                )
            },
            trailingIcon = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded
                    )
                    // This button sits inside the field's trailing icon and navigates regardless
                    // of the menu state.
                    FilledIconButton(
                        onClick = {
                            navController.navigate("AddCard")
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null
                        )
                    }
                }
            }
        )
        // The menu opens and closes only through expanded, which the box toggles and dismissal or
        // selection resets.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
        ) {
            // Every entry is listed, including the placeholder when it is present.
            cardList.forEach { card ->
                DropdownMenuItem(
                    text = {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            textAlign = TextAlign.Right,
                            text = card.name
                        )
                    },
                    onClick = {
                        expanded = false
                        onChanged(card.takeIf {
                            it.id != -1L
                        })
                    },
                    trailingIcon = {
                        CardIcon(
                            card = card,
                            modifier = Modifier.size(24.dp),
                            tint = combineColor(colorResource(Extra.getColorBank(card.bankName)),
                                Color.Black
                            )
                        )
                    }
                )
            }
        }
    }
}
