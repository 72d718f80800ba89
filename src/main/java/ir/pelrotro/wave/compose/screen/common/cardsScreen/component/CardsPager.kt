/*
 * Shows a swipeable row of bank cards with a strip of small card chips beneath it that follows and
 * drives the selected page. CardsPager draws each card in a HorizontalPager that the
 * captureController can snapshot, and tapping a card opens that card's transactions for this
 * month. Both composables share the same PagerState: Indicator reads currentPage to highlight the
 * matching chip, and tapping a chip animates the pager to that page. A LaunchedEffect keyed on
 * currentPage then scrolls the chip strip to follow the change.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import dev.shreyaspatil.capturable.capturable
import dev.shreyaspatil.capturable.controller.CaptureController

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor

import kotlinx.coroutines.launch

@Composable
fun CardsPager(
    pagerState: PagerState,
    captureController: CaptureController,
    cards: List<Card>,
    navController: NavController,
    spaceDp: Dp,
    paddingDp: Dp,
) {
    // The chip strip's scroll state is created here rather than inside Indicator, so the effect
    // below can scroll the strip whenever the page changes.
    val indicatorState = rememberLazyListState()
    // The capturable modifier covers only the pager, so a capture taken through captureController
    // contains the cards but not the indicator strip.
    HorizontalPager(
        modifier = Modifier
            .sentryTag("CardsPager")
            .then(Modifier.capturable(captureController)),
        state = pagerState,
        contentPadding = PaddingValues(paddingDp),
        pageSpacing = spaceDp,
    ) { page ->
        val card = cards[page]
        // The card id is put straight into the route string, so the AllTransaction destination
        // must accept a cardID argument in this format.
        CardItem(card = card, onClick = { navController.navigate("AllTransaction?date=thisMonth&cardID=${card.id}") })
    }

    Indicator(indicatorState, cards, pagerState)
    val scope = rememberCoroutineScope()
    // Keying on currentPage restarts the effect on every page change, whether the user swiped or
    // tapped a chip.
    LaunchedEffect(pagerState.currentPage) {
        scope.launch {
            // Scrolling is skipped until the LazyRow has laid out at least one chip, which guards
            // against moving the strip before its first layout pass.
            if (indicatorState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
                val currentPage = pagerState.currentPage
                // Scroll the indicator so the selected card sits about two slots from the start
                indicatorState.animateScrollToItem(
                    when (currentPage) {
                        // For example, page 5 scrolls to item 3, leaving chips 3 and 4 before the
                        // selected one. Page 2 scrolls to item 1, leaving one chip before it, and
                        // pages 0 and 1 keep the strip at its start.
                        0 -> 0
                        1 -> 0
                        2 -> 1
                        else -> currentPage - 2
                    }
                )
            }
        }

    }
}

/**
 * Draws one chip per card and highlights the chip whose card equals the pager's current page.
 */
@Composable
private fun Indicator(indicatorState: LazyListState, cards: List<Card>, pagerState: PagerState) {
    val scope = rememberCoroutineScope()
    LazyRow(
        state = indicatorState, modifier = Modifier
            .sentryTag("Indicator")
            .then(
                Modifier
                    .fillMaxWidth()
            ), contentPadding = PaddingValues(7.dp), horizontalArrangement = Arrangement.Center
    ) {
        // Keys must be unique in a LazyRow, so two cards with the same id would make the strip
        // throw.
        itemsIndexed(cards, key = { _, card ->
            card.id
        }) { i, card ->

            val isSelected =
                cards.getOrNull(pagerState.currentPage) == card

            // The bank colour fills the selected chip. On unselected chips it is mixed with black
            // and used as the icon tint instead.
            val bankColor = colorResource(Extra.getColorBank(card.bankName))

            Box(
                modifier = Modifier
                    .sentryTag("<anonymous>")
                    .then(
                        Modifier
                            .size(40.dp, 28.dp)
                            .background(
                                if (isSelected) bankColor else MaterialTheme.colorScheme
                                    .background, shape = RoundedCornerShape(10.dp)
                            )
                            .border(
                                1.dp, MaterialTheme.colorScheme.onSurfaceVariant, shape = RoundedCornerShape(
                                    10.dp
                                )
                            )
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // The pager animates to the tapped chip's index, and the resulting
                                // change of currentPage triggers the scroll effect in CardsPager.
                                scope.launch {
                                    pagerState.animateScrollToPage(i)
                                }
                            }),
                contentAlignment = Alignment.TopStart,
            ) {
                CardIcon(
                    card = card, modifier = Modifier
                        .sentryTag("<anonymous>")
                        .then(Modifier.padding(7.dp)), tint = if (!isSelected) combineColor(
                        bankColor, Color.Black
                    ) else Color.White
                )

            }
            // No spacer is added after the last chip, so the trailing gap comes only from the 7dp
            // content padding.
            if (i != cards.size - 1) {
                Spacer(
                    modifier = Modifier
                        .sentryTag("<anonymous>")
                        .then(
                            Modifier.width(7.dp)
                        )
                )
            }

        }
    }
}
