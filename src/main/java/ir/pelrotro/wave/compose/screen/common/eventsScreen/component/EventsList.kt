/*
 * Shows events in a lazy list grouped under date headers, or a not-found message when the list is
 * empty. Each row is keyed by its type and id. A header is added when a row's tdate differs from
 * the row before it. Tapping a row navigates to a route chosen by the event's type.
 */
package ir.pelrotro.wave.compose.screen.common.eventsScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.event.DateItem
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.model.common.EventType
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun EventsList(navController: NavController, innerPadding: PaddingValues, eventsDays: List<Event>) {
    if (eventsDays.isEmpty())
        NotFound(modifier = Modifier.padding(innerPadding), title = stringResource(R.string.no_event_found))
    else {
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(color = MaterialTheme.mowjBg(true)),
            contentPadding = PaddingValues(bottom = 70.dp),
        ) {
            // The key joins type and id, so one id may appear under different types. LazyColumn
            // requires unique keys, and a repeated type-id pair throws at runtime.
            itemsIndexed(
                eventsDays,
                key = { _, event ->
                    event.type + event.id
                },
                itemContent = { index, item ->

                    val previous: Event? = if (index > 0) eventsDays[index - 1] else null
                    if (previous == null || item.tdate != previous.tdate) {
                        // A date header is drawn only when tdate differs from the previous
                        // event's date. The list should therefore be ordered with same-date
                        // events adjacent, or one date gets several headers.
                        Spacer(modifier = Modifier.height(7.dp))
                        // For tdates A, A, B, headers appear only at index 0, which has no
                        // previous row, and at index 2.
                        DateItem(item.tdate)
                        Spacer(modifier = Modifier.height(3.dp))
                    }
                    EventItem(event = item) {
                        // A type outside these four branches matches nothing, so tapping that row
                        // does nothing.
                        when (it.type) {
                            EventType.NOTE.name -> navController.navigate("EditNote/${it.id}")
                            EventType.INSTALLMENT.name -> navController.navigate("EditInstallment/${it.id}")
                            EventType.PLOAN.name -> navController.navigate("AllPInstallment/${it.id}")
                            // Only this route passes the id through toInt(); the other three put
                            // the id into the route unchanged.
                            EventType.CHK.name -> navController.navigate("EditReceiveById/${it.id.toInt()}")
                        }
                    }
                }
            )
        }
    }
}
