/*
 * Shows a card for the selected calendar day: a row with its Persian and Gregorian dates, then
 * that day's event titles. SelectedDayEvents reads the Android context and passes it to Events,
 * which uses it to load a string-array resource. When no events are given, Events shows one random
 * entry from that array instead.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen.component

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CalendarEvent
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import kotlin.random.Random

@Composable
fun SelectedDayEvents(
    modifier: Modifier = Modifier,
    slctdPDate : PersianDate?,
    slctdGDate : String,
    slctdEvents: List<CalendarEvent>,
) {
    // Read once here and handed to Events so it can read the string-array resource.
    val context = LocalContext.current
    WaveShadowCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                //tarikh
            GregorianPersianDate(slctdPDate,slctdGDate)

                    Spacer(
                        modifier = Modifier
                            .size(17.dp)
                    )

                    Events(context,slctdEvents)
        }
    }
}

@Composable
private fun GregorianPersianDate(
    slctdPDate : PersianDate?,
    slctdGDate : String,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            imageVector = Icons.Rounded.WbSunny,
            contentDescription = "شمسی",
            modifier = Modifier.rotate(rotateInfinite().value)
        )

        Spacer(
            modifier = Modifier.width(4.dp)
        )

        // The content animates only when the key changes; a null date gives a key of 0 and the
        // placeholder text.
        WaveAnimatedContent(
            targetState = slctdPDate?.dayOfWeek ?: 0,
            animationBySide = true
        ) {
            Text(
                text = slctdPDate?.string ?: "-/-/-"
            )
        }

        Spacer(
            modifier = Modifier.weight(.5f)
        )

        Icon(
            imageVector = Icons.Rounded.CalendarToday,
            contentDescription = "میلادی"
        )

        Spacer(
            modifier = Modifier.width(4.dp)
        )

        WaveAnimatedContent(
            targetState = slctdPDate?.dayOfWeek ?: 0,
            animationBySide = true
        ) {
            // If the string has no "-", nothing is drawn here. The string needs at least three
            // parts and a numeric second part, or indexing or toInt throws.
            if (slctdGDate.contains("-")) {
                // month part is zero-based, shown one-based
                val parts = slctdGDate.split("-")
                // For example, "1-0-5" splits to ["1","0","5"] and shows "1/1/5".
                Text(
                    text = parts[0] + "/" + (parts[1].toInt() + 1) + "/" + parts[2]
                )
            }
        }
    }
}

@Composable
private fun Events(
    context: Context,
    slctdEvents: List<CalendarEvent>
) {
    // Titles are joined one per line, and an empty list gives an empty string.
    var txt = slctdEvents.joinToString("\n") { it.title }
    val event = context.resources.getStringArray(R.array.ahadtih)
    if (slctdEvents.isEmpty()) {
        // The choice is not remembered, so a new entry is picked each time this recomposes. An
        // empty array makes nextInt throw.
        txt = event[Random.nextInt(event.size)]
    }

    Text(
        text = txt,
        modifier = Modifier.animateContentSize()
    )
}
