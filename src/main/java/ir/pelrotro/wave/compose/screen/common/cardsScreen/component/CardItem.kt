package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor

/** Widest a card of the pager is drawn; the action row under the pager is capped to the same width. */
val cardWidth: Dp = 400.dp

/**
 * One account of the cards pager, drawn as a bank card in the bank's colour: bank logo and name,
 * the card number in groups of four (none for the wallet entry, marked "*NOCARD*"), the account
 * name and an arrow to its transactions. A tap anywhere calls onClick.
 */
@Composable
fun CardItem(card: Card, onClick: () -> Unit) {
    // The gradient runs from the bank's colour to that colour combined with black by combineColor.
    val bankColor = colorResource(Extra.getColorBank(card.bankName))
    // Order matters here. widthIn before fillMaxWidth caps the width at cardWidth, and aspectRatio
    // 1.6 makes a 400dp card 250dp tall. clip comes before background so the gradient takes the
    // rounded corners. clickable comes before padding so the padded edge is tappable too.
    Box(
        modifier = Modifier
            .sentryTag("CardItem")
            .widthIn(max = cardWidth)
            .fillMaxWidth()
            .aspectRatio(1.6f)
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.linearGradient(listOf(bankColor, combineColor(bankColor, Color.Black))))
            .clickable { onClick() }
            .padding(20.dp)
    ) {
        // SpaceBetween keeps the name row at the bottom even when the number row is skipped.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CardIcon(card = card, modifier = Modifier.size(32.dp), tint = Color.White)
                Spacer(modifier = Modifier.size(7.dp))
                Text(card.bankName, color = Color.White, style = MaterialTheme.typography.titleSmall)
            }
            if (card.card_number != "*NOCARD*" && card.card_number.isNotBlank())
                // Card numbers read left to right whatever the app's direction
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Non-digits are dropped, then the digits are grouped by four: "6037-9911 2345
                    // 6789" shows as "6037  9911  2345  6789".
                    Text(
                        text = card.card_number.filter { it.isDigit() }.chunked(4).joinToString("  "),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
            // The name takes the remaining width on one line, so the arrow always stays at the
            // row's end.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = card.name,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1
                )
                // The arrow has no handler of its own; taps go to the card's onClick.
                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowLeft,
                    contentDescription = "تراکنش ها",
                    tint = Color.White
                )
            }
        }
    }
}
