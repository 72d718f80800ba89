/*
 * Shows one Event as a clickable row holding its icon and title, wrapped in a WaveCard unless card
 * is false. EventItem picks the wrapper and the click target, Content lays out the row, and the
 * private Icon draws the event's vector.
 */
package ir.pelrotro.wave.compose.component.event

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.model.common.Event

/**
 * A composable function for showing an event.
 *
 * @param event Data of event for showing on UI
 * @param card If `true` show this event in a card
 * @param onEvent The callback that called when on clicked on this event
 */
@Composable fun EventItem(event : Event , card : Boolean = true , onEvent : (Event) -> Unit) {

    // The clickable comes after the 7.dp padding, so only the card itself, not the space around
    // it, responds to clicks.
    if (card) {
        WaveCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp)
                .clickable { onEvent(event) },
            content = { Content(event = event) }
        )
    } else {
        // Without a card, the clickable modifier is passed to Content, which applies it to the
        // inner Row rather than to the Box.
        Content(
            modifier = Modifier
                .clickable { onEvent(event) },
            event = event
        )
    }

}

/**
 * The caller's modifier comes before fillMaxSize and the 7.dp padding, so the click area includes
 * that padding.
 */
@Composable private fun Content(
    modifier : Modifier = Modifier ,
    event : Event
) {
    // A null title is shown as "--". weight(1f) gives the text all the row width left after the
    // icon.
    Box(
        contentAlignment = Alignment.TopStart ,
        content = {
            Row(
                modifier = modifier.fillMaxSize().padding(7.dp) ,
                horizontalArrangement = Arrangement.Start ,
                verticalAlignment = Alignment.Top ,
                content = {
                    Icon(event)
                    Text(
                        text = "${event.title?:"--"}" ,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 7.dp)
                    )
                }
            )
        }
    )
}

/**
 * Content's Icon(event) call resolves to this overload through its Event parameter. This overload
 * then calls material3's Icon with event.icon.
 */
@Composable private fun Icon(event : Event) {
    // The rounded surface background sits outside the icon's 5.dp padding, so it shows as a frame
    // around the glyph.
    Box(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface , shape = MaterialTheme.shapes.medium) ,
        content = {
            Icon(
                imageVector = event.icon ,
                contentDescription = "نماد رویداد" ,
                modifier = Modifier.padding(5.dp) ,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    )
}
