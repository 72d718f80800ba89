/*
 * Renders one event as a clickable row that hands the event back through onEvent when tapped. The
 * card flag picks between wrapping the row in a padded, full-width WaveShadowCard or drawing it
 * bare. Both paths share the private Content layout: an icon box followed by the event's title.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.sentry.compose.sentryTag

import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.common.Event

@Composable
fun EventItem(
   event: Event,
   card: Boolean = true,
   onEvent: (Event) -> Unit,
) {
   // When card is true, the click sits on the card; otherwise the click modifier is passed into
   // Content and lands on its Row.
   if (card) {
      WaveShadowCard(
         Modifier.sentryTag("EventItem").fillMaxWidth().padding(7.dp).clickable { onEvent(event) }
      ) { Content(event = event) }
   } else Content(
      Modifier
         .sentryTag("EventItem")
         .clickable { onEvent(event) }, event
   )
}

@Composable
private fun Content(
   modifier: Modifier = Modifier,
   event: Event,
) {
   Modifier.sentryTag("Content")
   Box {
      Row(
         Modifier.sentryTag("Content").then(modifier.fillMaxSize().padding(7.dp))
      ) {
         // An Event argument selects the private Icon overload below, not the material3 Icon.
         Icon(event)

         Text(
            event.getTitle(false),
            modifier = Modifier.sentryTag("Content").weight(1f).padding(start = 7.dp)
         )
      }


   }
}

@Composable
private fun Icon(event: Event) {
   Box(
      modifier = Modifier.sentryTag("Icon").background(
         MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium
      )
   ) {
      // The imageVector argument selects the material3 Icon, tinted onSurface to contrast with the
      // surface-colored box.
      Icon(
         imageVector = event.icon,
         contentDescription = "\u0646\u0645\u0627\u062f\u06a9 \u0631\u0648\u06cc\u062f\u0627\u062f",
         modifier = Modifier.sentryTag("Icon").padding(5.dp),
         tint = MaterialTheme.colorScheme.onSurface
      )
   }
}
