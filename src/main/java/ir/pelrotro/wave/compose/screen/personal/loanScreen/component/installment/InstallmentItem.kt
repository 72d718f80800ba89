/*
 * Renders one loan installment as a clickable card with a colored number badge, its due date, an
 * optional payment date and the formatted amount. A paystatus of 1 counts as paid, and that one
 * check sets the badge shape, its color, the checkmark overlay and whether the payment-date line
 * appears. The isFrstNotPayd flag matters only for unpaid items, where it switches the badge to
 * the error color. A click passes the item's id up to the caller.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.installment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.shape.starShape

@Composable
fun InstallmentItem(
    item: Installment,
    isFrstNotPayd: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Long) -> Unit = {},
) {
    Card(
        onClick = { item.id?.let { onClick(it) } },
        modifier = modifier,
    ) {
        Row(
            modifier =
                Modifier
                    .padding(
                        12.dp,
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // Paid items get the star outline and every other status gets a circle, so the
                // shape alone tells paid from unpaid.
                val shape: Shape =
                    if (item.paystatus == 1) {
                        starShape
                    } else {
                        CircleShape
                    }
                // The checks run in priority order, so a paid item always shows primary even when
                // isFrstNotPayd is true. For example, paystatus 0 with the flag set gives error,
                // and paystatus 0 without it gives secondary.
                val color =
                    if (item.paystatus == 1) {
                        MaterialTheme.colorScheme.primary
                    } else if (isFrstNotPayd) {
                        MaterialTheme.colorScheme.error
                    } else {
                        MaterialTheme.colorScheme.secondary
                    }

                // This box is declared before the Text so the number is drawn on top of it. Its
                // fixed 52dp size also sets the size of the wrapping outer Box, which the centered
                // Text and the badge then align within.
                Box(
                    modifier =
                        Modifier
                            .background(color, shape)
                            .size(52.dp),
                )
                // The text is always drawn in onPrimary, even on the secondary and error
                // backgrounds.
                Text(
                    item.number.toString(),
                    modifier =
                        Modifier
                            .wrapContentSize()
                            .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                )

                if (item.paystatus == 1) {
                    // It is pinned to the bottom-end corner of the 52dp shape, so it overlaps the
                    // edge of the badge rather than taking up space in the row.
                    Badge(
                        modifier =
                            Modifier
                                .align(alignment = Alignment.BottomEnd)
                                .size(22.dp),
                        containerColor = MaterialTheme.colorScheme.surface,
                    ) {
                        Icon(
                            Icons.Outlined.Done,
                            contentDescription = "done",
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
            // weight(1f) gives this column all leftover row width, which pushes the amount Text to
            // the far end of the card.
            Column(
                modifier =
                    Modifier
                        .weight(
                            1f,
                        ).padding(7.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start,
            ) {
                // substring(2) drops the first two characters of the converted date before the
                // label is added in front.
                DateText(
                    stringResource(R.string.due_installment) + " : " + Extra.Milady2Persian(
                        item.maturityDate,
                    ).substring(2),
                )
                // payDate is read only for paid items, so an unpaid installment never converts its
                // payment date.
                if (item.paystatus == 1) {
                    DateText(
                        stringResource(R.string.payment_in) +
                            " : " + Extra.Milady2Persian(item.payDate).substring(2),
                        Modifier.alpha(0.5f),
                    )
                }
            }
            // The amount sits after the weighted column, so it always appears at the end of the
            // row.
            Text(
                Extra.seRaghmBandi(item.amount),
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}
