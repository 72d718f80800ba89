/*
 * Draws one day cell of the calendar: a 50dp box whose colors, border and animated corner shape
 * follow the day's flags, with a row of event markers beneath it. The caller owns the selection
 * and expand mode, and this code only reports taps through onClick. In compact mode the label
 * shows the short weekday name above the day number. In expanded mode it shows only the number.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.CalendarItem

@Composable
fun CalendarDayItem(
    modifier: Modifier = Modifier,
    item: CalendarItem,
    expandMode: Boolean,
    onClick: () -> Unit,
) {

    // An Int passed to RoundedCornerShape is a percent of the box size, so 100 makes the 50dp box
    // a circle and 24 makes it a rounded square. Selecting a day in compact mode animates 100 to
    // 24 linearly over 300ms with no delay. In expanded mode it stays a circle even when selected.
    val changeAnim = animateIntAsState(
        if (item.isSelected && !expandMode) 24 else 100,
        animationSpec = tween(300, 0, easing = LinearEasing),
        label = "changeAnim"
    )
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first matching branch wins, so a selected day that is also today or a holiday gets
        // the selected tint, not the primary or errorContainer color.
        val backColor =
            when {
                item.isSelected -> MaterialTheme.colorScheme.surface.copy(alpha = 0.30f)
                item.isToday -> MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                item.isHoliday -> MaterialTheme.colorScheme.errorContainer
                else -> MaterialTheme.colorScheme.surface.copy(alpha = 0.10f)
            }
        // remember keeps one interaction source across recompositions. The clickable below passes
        // a null indication, so taps show no ripple.
        val clickSource = remember { MutableInteractionSource() }


        // This order differs from the background's: today is checked before selected. A selected
        // today therefore keeps onPrimary text over the selected background.
        val contentColor =
            when {
                item.isToday -> MaterialTheme.colorScheme.onPrimary
                item.isSelected -> MaterialTheme.colorScheme.onSecondary
                item.isHoliday -> MaterialTheme.colorScheme.onErrorContainer
                else -> MaterialTheme.colorScheme.onSecondary
            }

        // In compact mode the label is two lines, the short name that Extra.getDayNameShort
        // returns for persianDate.dayOfWeek, then the number.
        val labelText: String =
            if (expandMode) {
                "${item.num}"
            } else {
                "${
                    Extra.getDayNameShort(
                        item.persianDate.dayOfWeek,
                        false,
                    )
                }\n${item.num}"
            }
        // The background and the border use the same animated radius, so both change shape
        // together. Non-today days get a transparent border, which keeps every cell the same size.
        Box(
            Modifier
                .background(backColor, RoundedCornerShape(changeAnim.value))
                .border(
                    1.dp,
                    if (item.isToday) Color.White else Color.Transparent,
                    RoundedCornerShape(changeAnim.value)
                )
                .size(50.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The click handler sits on the Text, not the Box, so only the label's own bounds
            // respond to taps, not the whole 50dp cell.
            Text(
                modifier = Modifier.clickable(
                    interactionSource = clickSource,
                    indication = null,
                ) {
                    onClick()
                },
                text = labelText,
                color = contentColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }

        // The markers sit below the cell, 4dp away because of the Column's spacing.
        EventsDarts(item)
    }
}

// Row of small markers for the day's transactions, invoices, notes and birthdays.
@Composable
private fun EventsDarts(
    item: CalendarItem,
) {
    val sizeDot = 4.dp;
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            2.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (item.hasTrans) {
            Box(
                Modifier
                    .size(sizeDot)
                    .background(
                        MaterialTheme.colorScheme.errorContainer,
                        CircleShape
                    )
            )
        }
        if (item.hasInvoice) {
            Box(
                Modifier
                    .size(sizeDot)
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        CircleShape
                    )
            )
        }
        if (item.hasNote) {
            Box(
                Modifier
                    .size(sizeDot)
                    .background(
                        MaterialTheme.colorScheme.secondaryContainer,
                        CircleShape
                    )
            )
        }
        // The birthday marker is an icon drawn at dot size, with the same tint as the note dot.
        if (item.hasBirthday) {
            Icon(
                imageVector = Icons.Rounded.Cake,
                contentDescription = "تولد",
                Modifier
                    .size(sizeDot), tint = MaterialTheme.colorScheme.secondaryContainer
            )
        }
        // The spacer gives the row a height of at least 4dp when no flags are set, so cells with
        // and without markers line up.
        Spacer(modifier = Modifier.height(sizeDot))
    }
}
