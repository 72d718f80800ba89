/*
 * Shows a dialog where the user reorders cards by long-pressing and dragging rows, and returns the
 * new order on save. OrderCardsDialog copies the incoming cards into a sorted state list, and the
 * reorderable list state moves entries in that list as a dragged row passes others. Save writes
 * each card's position into its cardOrder and hands the same list to onSave, while cancel and
 * outside dismissal call onDismiss without touching any card. CardItem draws one row, and its icon
 * tint alternates by current position.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.CoroutineScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun OrderCardsDialog(
    cards: List<Card>,
    onDismiss: () -> Unit,
    onSave: (List<Card>) -> Unit
) {
    // The list is remembered per cards, so a recomposition during a drag keeps the user's order.
    // Cards with equal cardOrder keep their incoming relative order, because sortedBy is stable.
    val itemsList = remember(cards) { cards.sortedBy { it.cardOrder }.toMutableStateList() }
    val view = LocalView.current
    val lazyListState = rememberLazyListState()
    // Runs each time the dragged row crosses another row. The list item keys follow the cards, so
    // moving the entry in itemsList also moves the row on screen.
    val onMove: suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit =
        remember(itemsList, view) {
            { from, to ->
                // list indices are shifted by one because of the leading header item
                itemsList.add(
                    to.index - 1,
                    itemsList.removeAt(from.index - 1)
                )
                ViewCompat.performHapticFeedback(view, 27)
            }
        }
    // Wraps the plain lazy list state, so scrolling and drag tracking share one LazyColumn state
    // and onMove receives that list's item infos.
    val state = rememberReorderableLazyListState(lazyListState, onMove = onMove)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val saveOnClick: () -> Unit =
                remember(itemsList, onSave) {
                    {
                        // Positions are written only here, so a cancelled drag leaves cardOrder
                        // untouched. Because sortedBy keeps the same Card instances, these writes
                        // are visible to the caller's cards too. For example, dragging the third
                        // card to the top gives it cardOrder 0 and shifts the former first two
                        // cards to 1 and 2.
                        itemsList.forEachIndexed { index, item ->
                            item.cardOrder = index
                        }
                        // Passes the live state list itself rather than a copy.
                        onSave(itemsList)
                    }
                }
            TextButton(onClick = saveOnClick) {
                Text(stringResource(R.string.save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        icon = {
            Icon(
                painter = painterResource(R.drawable.ic_cards),
                contentDescription = stringResource(R.string.cards),
            )
        },
        title = { Text(stringResource(R.string.arranging_cards)) },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Remembered so LazyColumn gets a stable content lambda. It still updates after
                // moves, because itemsIndexed reads the state list during layout.
                val content: LazyListScope.() -> Unit =
                    remember(itemsList, state, view) {
                        {
                            // Occupies LazyColumn index 0, so the card at itemsList position i
                            // sits at list index i + 1. This is the shift onMove undoes.
                            item {
                                HorizontalDivider(thickness = Dp.Hairline, color = Color.Transparent)
                            }
                            // Items are keyed by card id, and ReorderableItem uses the same key to
                            // match the dragged row. Ids must be unique, because duplicate lazy
                            // list keys make Compose throw.
                            itemsIndexed(itemsList, { _, it -> it.id }) { index, card ->
                                ReorderableItem(state, key = card.id) { dragging ->
                                    val elevation by animateDpAsState(
                                        targetValue = if (dragging) 4.dp else 0.dp,
                                        label = "elevation"
                                    )
                                    // The shadow animates up to 4 dp while the row is being
                                    // dragged and back to 0 dp when released.
                                    Surface(
                                        shadowElevation = elevation
                                    ) {
                                        // Draws a separator above every card except the one
                                        // currently first, so there are no lines at the list's
                                        // outer edges.
                                        if (index != 0) {
                                            HorizontalDivider()
                                        }
                                        val onDragStart = remember(view) {
                                            { _: Offset ->
                                                ViewCompat.performHapticFeedback(view, 12)
                                                // Makes the lambda's result Unit rather than the
                                                // Boolean returned by performHapticFeedback.
                                                Unit
                                            }
                                        }
                                        val onDragEnd = remember(view) {
                                            {
                                                ViewCompat.performHapticFeedback(view, 13)
                                                Unit
                                            }
                                        }
                                        // The whole row is the drag handle, and dragging begins
                                        // only after a long press, so a short touch or scroll does
                                        // not reorder.
                                        CardItem(
                                            card = card,
                                            index = index,
                                            modifier = Modifier.longPressDraggableHandle(
                                                onDragStarted = onDragStart,
                                                onDragStopped = onDragEnd
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                LazyColumn(
                    state = lazyListState,
                    content = content
                )
            }
        }
    )
}

@Composable
private fun CardItem(
    card: Card,
    index: Int,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the row's current position, so tints swap as cards are moved. For example, a card
        // dragged from index 1 to index 2 changes from primary to secondary.
        val color =
            if ((index % 2) == 0) {
                MaterialTheme.colorScheme.secondary
            } else {
                MaterialTheme.colorScheme.primary
            }
        CardIcon(
            card = card,
            modifier = Modifier.size(36.dp),
            tint = color
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A card whose number is the *NOCARD* marker shows an empty first line, keeping every
            // row two lines tall.
            Text(if (card.card_number != "*NOCARD*") card.card_number else "", maxLines = 1)
            Text(card.name, maxLines = 1)
        }
    }
}
