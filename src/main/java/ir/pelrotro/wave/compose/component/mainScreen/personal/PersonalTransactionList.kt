/*
 * Draws a pull-to-refresh panel with a header row and then either an empty-state message or the
 * paged transactions. The header row has two arrow buttons around an animated title built from
 * targetCount. All state comes from the caller: refresh and next-page flags, paging items and the
 * title value. The composable only forwards events: the arrows call swipeBack and swipeFront, a
 * pull calls onRefresh, and a tapped item reports the ViewMode passed back by TransactionItem
 * together with that Item.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIos
import androidx.compose.material.icons.rounded.ArrowForwardIos
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

/**
 * The opt-in covers PullToRefreshBox, which Material3 marks as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalTransactionList(
    targetCount: String,
    isRefreshing: Boolean,
    isLoadingNext: Boolean,
    transactions: LazyPagingItems<Item>,
    swipeBack: () -> Unit,
    swipeFront: () -> Unit,
    onRefresh: () -> Unit,
    onClick: (ViewMode, Item) -> Unit
) {
    // The indicator follows isRefreshing alone, so the caller must set it back to false once its
    // refresh work ends.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { onRefresh() },
        modifier = Modifier.fillMaxSize()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {


            // Because visible is fixed to true, the header row is always shown.
            AnimatedVisibility(
                visible = true, modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both arrow buttons are 48dp wide, so SpaceBetween leaves the title centred
                    // between equal-width sides.
                    IconButton(
                        onClick = { swipeBack() },
                        modifier = Modifier.width(48.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.ArrowForwardIos,
                            contentDescription = "بعدی",
                            modifier = Modifier.size(18.dp)
                        )
                    }

                    // The lambda parameter shadows the outer targetCount, so each animated state
                    // shows its own label while old and new values transition.
                    AnimatedContent(
                        targetState = targetCount
                    ) { targetCount ->
                        Text(
                            "تراکنش های $targetCount",
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }

                    IconButton(
                        onClick = { swipeFront() },
                        modifier = Modifier.width(48.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.ArrowBackIos,
                            contentDescription = "قبلی",
                            modifier = Modifier.size(18.dp)
                        )
                    }
                }
            }
            // Empty list: show a placeholder message instead of the list
            transactions.itemCount.takeIf { count -> count > 0 } ?: run {
                // The box takes the space below the header and centres the message in it.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("تراکنشی وجود ندارد.")
                }
                // This exits the Column lambda early, so nothing below is composed when there are
                // no items. For example, itemCount 0 makes takeIf return null, run executes, and
                // only the header and this message remain.
                return@Column
            }
            // The list is capped at 300dp and scrolls inside that height. Every loaded item is
            // composed at once, not lazily.
            Column(
                modifier = Modifier
                    .heightIn(max = 300.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Reading transactions[index] marks that index as accessed, which is how Paging
                // decides to load more. Null entries, such as placeholders, are skipped.
                repeat(transactions.itemCount) { index ->
                    transactions[index]?.let { transaction ->
                        TransactionItem(transaction) { mode ->
                            onClick(mode, transaction)
                        }
                    }
                }
                if (isLoadingNext) {
                    // The loading widget is placed inside the scrolling column, so it appears
                    // after the last item and scrolls with the list.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        ExtraLoadingWidget()
                    }
                }
            }
        }
    }
}
