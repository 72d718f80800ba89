/*
 * Shows bank cards in a horizontal pager with a row of small clickable chips below it, one chip
 * per card. The pager and the chip row share one PagerState. Swiping the pager highlights the
 * matching chip and scrolls the row, and tapping a chip animates the pager to that card. The pager
 * sits inside Capturable, so when the caller's CaptureController captures, the bitmap is cropped
 * and passed to ExtraMthd.shareImage. The pager must not have more pages than cards, because each
 * page reads cards[page] directly.
 */
package ir.pelrotro.wave.compose.component.card

import android.graphics.Bitmap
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.CaptureController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.ExtraMthd
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor
import kotlin.math.abs
import kotlinx.coroutines.launch

@Composable
fun CardsPager(
    pagerState: PagerState,
    captureController: CaptureController,
    cards: List<Card>,
    navController: NavController
) {
    val context = LocalContext.current
    val state = rememberLazyListState()
    // Negative spacing pulls the pages 40dp closer together so the edges of the neighbouring pages
    // overlap into view. Its size is also the width trimmed from each side when sharing.
    val pageSpacingDP = (-40).dp
    val sharePaddingDP = 12f.dp

    Capturable(controller = captureController, onCaptured = { bitmap, throwable ->
        bitmap?.let { bmp ->
            // crop the overlapping neighbour pages and the padding out of the shared image
            val sharePaddingPixel = Extra.convertDpToPixel(abs(pageSpacingDP.value), context)
            // The pager's content padding is 12dp on every side, so this many pixels are cut from
            // both the top and the bottom.
            val paddingNotch = Extra.convertDpToPixel(sharePaddingDP.value, context)
            // On the last page there is no right neighbour, so only the left strip is removed.
            // Example: if 40dp converts to 100 px and the bitmap is 1000 px wide, a middle page
            // keeps 800 px from x=100 and the last page keeps 900 px.
            ExtraMthd.shareImage(
                Bitmap.createBitmap(
                    bmp.asAndroidBitmap(),
                    sharePaddingPixel,
                    paddingNotch,
                    if(pagerState.currentPage == pagerState.pageCount-1) bmp.width - sharePaddingPixel else bmp.width - sharePaddingPixel * 2,
                    bmp.height - paddingNotch * 2,
                    null,
                    false
                ),
                context
            )
        }
    }) {
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(sharePaddingDP),
            pageSpacing = pageSpacingDP,
        ) { page ->
            val card = cards[page]

            CardItem(
                card = card,
                onPressCardItem = {
                    //open this month's transactions filtered by card
                    navController.navigate("AllTransaction?date=thisMonth&cardID=${card.id}")
                }
            )

        }
    }

    // The chip row receives the same LazyListState that the effect below scrolls, which is how the
    // row follows the pager.
    Indicator(state, cards, pagerState)

    val scope = rememberCoroutineScope()

    // Restarts on every page change. Pages 0, 1 and 2 map to items 0, 0 and 1, and any later page
    // n maps to item n-2, so page 5 scrolls item 3 to the row's start. The scroll is skipped while
    // the row has no visible items, for example when cards is empty.
    LaunchedEffect(pagerState.currentPage) {
        scope.launch {
            // to enforce card indicator stay center
            if (state.layoutInfo.visibleItemsInfo.isNotEmpty()) {
                val index = when (pagerState.currentPage) {
                    0 -> 0
                    1 -> 0
                    2 -> 1
                    else -> pagerState.currentPage - 2
                }
                state.animateScrollToItem(index)
            }
        }
    }
}

@Composable
private fun Indicator(state: LazyListState,cards: List<Card>, pagerState: PagerState) {
    val scope = rememberCoroutineScope()
    // Forces left-to-right so chip order follows card index from left to right even under a
    // right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(7.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            itemsIndexed(
                items = cards,
                key = { _, card -> card.id }
            ) { index,card ->
                val isSelected = cards.getOrNull(pagerState.currentPage) == card
                // The bank name picks a colour resource through Extra.getColorBank. It fills the
                // selected chip and tints the icon of unselected chips.
                val cardColor = colorResource(Extra.getColorBank(card.bankName))

                val colorIconBg =
                    if (isSelected) cardColor else MaterialTheme.colorScheme.background
                // One interaction source is remembered per chip. Together with indication = null,
                // it shows no ripple on tap.
                val interactionSource = remember { MutableInteractionSource() }

                Box(
                    modifier = Modifier
                        .size(width = 40.dp, height = 28.dp)
                        .background(
                            color = colorIconBg,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                scope.launch {
                                    // Moving the pager changes currentPage, which highlights this
                                    // chip and restarts the effect that scrolls the row.
                                    pagerState.animateScrollToPage(
                                        page = index
                                    )
                                }
                            }
                        )
                ) {
                    CardIcon(
                        card,
                        modifier = Modifier.padding(7.dp), color = if(isSelected) Color.White else  cardColor.combineColor(Color.Black)
                    )
                }
                // The spacer is added only between chips, so no gap trails the last one.
                if (index != cards.size - 1) Spacer(modifier = Modifier.width(7.dp))
            }
        }
    }

}
