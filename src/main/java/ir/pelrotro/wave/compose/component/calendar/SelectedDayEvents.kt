/*
 * Renders a card for the selected calendar day: a row with the solar and Gregorian date strings,
 * then a text block listing that day's event titles. Both private composables read their state
 * from a CalendarScreenVM obtained through hiltViewModel(), which resolves to the same instance
 * within one ViewModelStoreOwner, so they show the same selection. SelectedDayEvents reads the
 * Context once and passes it to Events for the resource lookup. Both date texts animate when the
 * selected day's weekday value changes.
 */
package ir.pelrotro.wave.compose.component.calendar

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
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.common.CalendarScreenVM
import kotlin.random.Random

@Composable
fun SelectedDayEvents(
    modifier: Modifier = Modifier
) {
    // Captured here because Events needs a Context to read the string array resource.
    val context = LocalContext.current
    Card(modifier = modifier) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            GregorianPersianDate()
            Spacer(modifier = Modifier.size(17.dp))
            Events(context = context)
        }
    }
}


@Composable
private fun GregorianPersianDate(
    vm: CalendarScreenVM = hiltViewModel()
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            Icons.Rounded.WbSunny,
            contentDescription = "شمسی",
            modifier = Modifier.rotate(rotateInfinite().value)
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The animation key is dayOfWeek, or 0 when no solar date is selected, so picking a day
        // with the same weekday keeps the same key.
        WaveAnimatedContent(targetState = vm.slctdPDate.value?.dayOfWeek ?: 0) {
            Text(
                text = vm.slctdPDate.value?.string ?: "-/-/-"
            )
        }
        // This is the only weighted child, so it takes all leftover width and pushes the Gregorian
        // part to the row's end.
        Spacer(modifier = Modifier.weight(0.5f))
        Icon(Icons.Rounded.CalendarToday, contentDescription = "میلادی")
        Spacer(modifier = Modifier.width(4.dp))
        WaveAnimatedContent(targetState = vm.slctdPDate.value?.dayOfWeek ?: 0) {
            // Without a dash nothing is drawn; with one, the month part is shifted by one, so
            // parts 10, 0 and 5 become "10/1/5".
            if (vm.slctdGDate.value.contains("-")) {
                val dateStr = vm.slctdGDate.value.split("-")
                // the stored month is zero-based
                Text(
                    text = "${dateStr[0]}/${dateStr[1].toInt() + 1}/${dateStr[2]}"
                )
            }
        }


    }
}


@Composable
private fun Events(context: Context, vm: CalendarScreenVM = hiltViewModel()) {
    // Each title is appended with a trailing newline.
    var rndString = ""
    vm.slctdEvents.forEach {
        rndString += it.title + "\n"
    }

    val ahadtih = context.resources.getStringArray(R.array.ahadtih)

    // without events for the day, a random entry of the string array is shown
    rndString = if (vm.slctdEvents.size > 0) rndString.substring(
        0,
        rndString.lastIndexOf("\n")
    ) else ahadtih[Random.nextInt(ahadtih.size)]

    // With events, the text is cut before the last newline, so titles A and B show as "A\nB" with
    // no blank line at the end.
    Text(
        text = rndString,
        modifier = Modifier.animateContentSize()
    )
}
