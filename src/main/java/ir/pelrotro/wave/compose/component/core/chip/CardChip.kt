/*
 * Draws a card as a rounded filter chip labelled with the card's name. A tint comes from the
 * card's bank color blended with black, and it colors both the leading card icon and the chip's
 * icon color. When the card is null nothing is drawn. Selection and the trailing icon come from
 * the caller, and a click reports the shown card.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.combineColor

@Composable
fun CardChip(
    modifier: Modifier = Modifier,
    card: Card?,
    slctd: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (Card) -> Unit = {}
) {
 // Every part of the chip sits inside this let, so a null card emits no UI at all.
 card?.let {
     // The value is a color resource id, which colorResource turns into a Color just below.
     val bankColor = Extra.getColorBank(card.bankName)
     // the bank's color blended with black
     val containerColor = combineColor(
         colorResource(bankColor),
         Color.Black
     )
     // The click lambda is remembered against both card and onClick, so the chip gets a new lambda
     // only when one of them changes. The border is built as enabled and unselected and does not
     // follow slctd.
     FilterChip(
         selected = slctd,
         onClick = remember(card, onClick) { { onClick(card) } },
         label = {
             Text(
                 text = card.name
             )
         },
         modifier = modifier,
         enabled = false,
         leadingIcon = {
             CardIcon(
                 card = card,
                 tint = containerColor
             )
         },
         trailingIcon = trailingIcon,
         shape = RoundedCornerShape(24.dp),
         colors = FilterChipDefaults.filterChipColors(
             iconColor = containerColor,
         ),
         border = FilterChipDefaults.filterChipBorder(
             enabled = true,
             selected = false,
         )

     )

 }

}
