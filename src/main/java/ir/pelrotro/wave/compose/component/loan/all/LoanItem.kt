/*
 * Draws one loan as a Material 3 card that opens and closes when tapped, using a saved `expanded`
 * flag. Closed, it shows a bank or loan icon, the loan type, one line taken from `nextStlmnt`, and
 * a progress bar while installments remain. `LoanItem` passes the item and three callbacks to
 * `Details`, which appears only while expanded and shows the remaining, overdue and paid counts
 * with edit, installments and lender actions. Every user action goes to a caller lambda. The only
 * state kept here is the expanded flag.
 */
package ir.pelrotro.wave.compose.component.loan.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.component.core.chip.LenderChip
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

@Composable
fun LoanItem(
    item: LoanWithInstallment,
    modifier: Modifier = Modifier,
    onLenderClick: () -> Unit = {},
    onEditClick: () -> Unit = {},
    onInstallmentsClick: () -> Unit = {},
    onCardClick: (Card) -> Unit = {},
) {
    // `rememberSaveable` keeps the open/closed choice through recomposition and saved-state
    // recreation, so a rotated screen keeps the card as it was. Each card starts closed.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // `paydStlmnt` becomes a Float before the division, so 3 paid out of 12 total gives 0.25
    // instead of integer 0. A zero total gives NaN or Infinity rather than an exception, because
    // this is Float division.
    val prg = item.paydStlmnt.toFloat() / item.totalStlmnt
    // The full package name is written out because the imported `Card` model type uses the same
    // simple name as the Material 3 composable. A tap anywhere on the card flips `expanded`.
    androidx.compose.material3.Card(
        onClick = { expanded.value = !expanded.value },
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The circle is drawn before the padding and the size are applied, so a 24dp glyph
                // with 12dp padding on each side sits on a 48dp primary-coloured circle. The tint
                // recolours whichever drawable is chosen.
                Image(
                    painter = painterResource(
                        if (item.card != null) Extra.getImageBank(
                            item.card.bankName,
                            R.drawable.ic_loan,
                            true
                        ) else R.drawable.ic_loan
                    ),
                    contentDescription = "نمادک",
                    modifier = Modifier
                        .clickable {
                            // Tapping the icon does nothing when no card is attached, so
                            // `onCardClick` never receives null.
                            if (item.card != null)
                                onCardClick(item.card)
                        }
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .padding(12.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
                )
                Spacer(modifier = Modifier.size(5.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Weight 1 lets the title take all the spare width, which pushes the arrow
                        // icon to the end of the row.
                        Text(
                            text = item.loan.type,
                            modifier = Modifier.weight(1f),
                            fontWeight = androidx.compose.ui.text.font.FontWeight.W600
                        )
                        // The arrow's rotation comes from `rotateAnimation` with the current
                        // expanded flag, so it follows each toggle.
                        Icon(Icons.Rounded.ArrowDropDown, "بیشتر",
                            modifier = Modifier.rotate(rotateAnimation(expanded.value))
                        )
                    }
                    // Only the element at index 1 of `nextStlmnt` is shown, so it must hold at
                    // least two entries. It is kept to one line and drawn with a faded colour.
                    Text(
                        text = item.nextStlmnt[1],
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.requiredHeight(7.dp))
            if (item.leftStlmnt > 0)
                LinearProgressIndicator(
                    progress = prg,
                    modifier = Modifier.fillMaxWidth(),
                    color = if (item.delayedStlmnt == 0) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.error,
                    trackColor = MaterialTheme.colorScheme.onPrimary,
                )
            if (item.leftStlmnt > 0)
                Spacer(
                    modifier = Modifier.requiredHeight(7.dp)
                )
            // `Details` is built only while expanded, and it animates in and out each time the
            // flag changes.
            AnimatedVisibility(expanded.value) {
                Details(
                    item = item,
                    onLenderClick = onLenderClick,
                    onEditClick = onEditClick,
                    onInstallmentsClick = onInstallmentsClick
                )
            }
        }
    }
}

/**
 * Lays out the expanded section: a row of three count labels above an action row. All three
 * callbacks are passed through from `LoanItem` unchanged.
 */
@Composable
private fun Details(
    item: LoanWithInstallment,
    onLenderClick: () -> Unit,
    onEditClick: () -> Unit,
    onInstallmentsClick: () -> Unit
) {
    val lender = item.lender
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each label is a bold heading, then a line break, then the count. For
                    // example, `leftStlmnt` = 9 shows the heading with "9" under it. The three
                    // labels get equal weight and centred text, so each takes a third of the row.
                    val remainingLabel = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                            append("مانده\n")
                        }
                        append(item.leftStlmnt.toString())
                    }
                    val overdueLabel = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                            append("معوقه\n")
                        }
                        append(item.delayedStlmnt.toString())
                    }
                    val paidLabel = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
                            append("پرداختی\n")
                        }
                        append(item.paydStlmnt.toString())
                    }
                    Text(
                        text = remainingLabel,
                        modifier = Modifier.weight(1F),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        text = overdueLabel,
                        modifier = Modifier.weight(1F),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        text = paidLabel,
                        modifier = Modifier.weight(1F),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
            // This spacer sits after the labels column inside the same row, adding a small gap at
            // the row's end.
            Spacer(modifier = Modifier.size(3.dp))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding is applied before `clickable`, so the 5dp margin is outside the tap area and
            // only the glyph itself reacts.
            Icon(Icons.Rounded.Edit, "ویرایش",
                modifier = Modifier
                    .padding(5.dp)
                    .clickable { onEditClick() }
            )
            // The installments button uses the `onSurface` content colour, so it matches the
            // surrounding text instead of the default button colour.
            TextButton(
                onClick = onInstallmentsClick,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                content = {
                    Text(
                        text = "اقساط",
                    )
                }
            )
            // The weighted spacer takes up the leftover width, which pushes the lender chip to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The chip gets `item.lender` and sends its taps to `onLenderClick`.
            LenderChip(
                lender,
                onClick = onLenderClick,
            )
        }
    }
}
