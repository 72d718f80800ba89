/*
 * Draws one calendar day cell: a 50dp box whose fill and corner shape follow the day's state,
 * holding the day number, with a row of small event markers below it. Changing isSelected animates
 * the corner radius over 300 ms at linear speed. In collapsed mode the text also shows a short
 * weekday name above the number.
 */
package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.CalendarItem

@Composable
fun CalendarDayItem(
    modifier: Modifier = Modifier,
    item: CalendarItem,
    expandMode:Boolean,
    onClick: () -> Unit
) {
    // Targets are percentages for RoundedCornerShape(Int). Unselected days sit at 100 percent,
    // which rounds the square into a circle. Selected days ease down to 24 percent, a rounded
    // square.
    val changeAnim = animateIntAsState(
        targetValue = if (item.isSelected) 24 else 100, label = "changeAnim", animationSpec = tween(
            300, 0, LinearEasing
        )
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .background(
                    color = when {
                        // Order sets precedence: today beats selected, which beats holiday. A
                        // selected holiday that is today still gets primary.
                        item.isToday -> MaterialTheme.colorScheme.primary
                        item.isSelected -> MaterialTheme.colorScheme.secondary
                        item.isHoliday -> MaterialTheme.colorScheme.errorContainer
                        else -> MaterialTheme.colorScheme.surface
                    },
                    shape = RoundedCornerShape(changeAnim.value)
                )
                .size(50.dp), contentAlignment = Alignment.Center
        ) {
            // When expandMode is false the text is Extra.getDayNameShort of the weekday, a
            // newline, then the number. Only the text area is clickable, and the null indication
            // removes the ripple. The interaction source is remembered so recomposition keeps the
            // same one.
            Text(
                if(expandMode) item.num.toString() else Extra.getDayNameShort(item.persianDate.dayOfWeek, false)+"\n"+item.num.toString(),
                modifier = Modifier.clickable(
                    remember { MutableInteractionSource() },
                    null,
                    onClick = onClick
                ),
                color = when {
                    // Text colors follow the same precedence as the background, so each fill gets
                    // its matching on-color.
                    item.isToday -> MaterialTheme.colorScheme.onPrimary
                    item.isSelected -> MaterialTheme.colorScheme.onSecondary
                    item.isHoliday -> MaterialTheme.colorScheme.onErrorContainer
                    else -> MaterialTheme.colorScheme.onSurface
                }, fontSize = 13.sp, textAlign = TextAlign.Center
            )
        }
        // Markers sit 4dp under the box because of the column's spacing.
        EventsDarts(item)
    }
}


@Composable
private fun EventsDarts(item: CalendarItem) {
    // Markers are centered with 2dp gaps. Only the flags that are true add a child, so a day with
    // no events shows an empty row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (item.hasTrans) {
            Box(
                Modifier
                    .size(4.dp)
                    .background(MaterialTheme.colorScheme.error, CircleShape)
            )
        }
        if (item.hasInvoice) {
            Box(
                Modifier
                    .size(4.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
            )
        }
        if (item.hasNote) {
            Box(
                Modifier
                    .size(4.dp)
                    .background(MaterialTheme.colorScheme.secondary, CircleShape)
            )
        }
        // The birthday marker is a cake icon shrunk to the same 4dp as the dots. It uses the same
        // secondary tint as the note dot.
        if (item.hasBirthday) {
            Icon(
                Icons.Rounded.Cake,
                "تولد",
                modifier = Modifier.size(4.dp),
                tint = MaterialTheme.colorScheme.secondary,
            )
        }
        // Gives the row a 4dp height even when no marker is present, so cells keep the same
        // height.
        Spacer(Modifier.height(4.dp))
    }

}
