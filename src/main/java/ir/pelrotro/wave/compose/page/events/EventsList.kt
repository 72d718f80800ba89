/*
 * Shows a scrollable list of events inside the given padding, with a date header before each day's
 * events, or a not-found message when the list is empty. Tapping an event navigates to a route
 * chosen by its type, with the event id appended.
 */
package ir.pelrotro.wave.compose.page.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.event.DateItem
import ir.pelrotro.wave.compose.component.event.EventItem
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.model.common.EventType
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun EventsList(navController: NavController, innerPadding: PaddingValues, eventsDays: List<Event>) {
    if (eventsDays.isEmpty()){
        NotFound(Modifier.padding(innerPadding), "رویدادی یافت نشد.")
    }else {
        // Each item compares its date with the previous event in the list, so eventsDays must
        // already be grouped by tdate.
        LazyColumn(
            Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(MaterialTheme.mowjBg()),
            contentPadding = PaddingValues(bottom = 70.dp)
        ) {
            // The key joins the type name and the id, so events of different types that share an
            // id get distinct keys, for example "NOTE" and id 5 give "NOTE5". LazyColumn requires
            // keys to be unique.
            itemsIndexed(eventsDays, key = { _, e -> e.type.name + e.id }) { index, it ->
                // Show a date header before the first event of each day
                val previous: Event? = if (index > 0) eventsDays[index - 1] else null
                // The first item always gets a header. For dates A, A, B, headers appear at
                // indices 0 and 2.
                if (previous == null || it.tdate != previous.tdate) {
                    Spacer(Modifier.height(7.dp))
                    DateItem(it.tdate)
                    Spacer(Modifier.height(3.dp))
                }
                // Types not matched below, other than NOTE, INSTALLMENT, PLOAN and CHK, leave the
                // click with no effect.
                EventItem(it, false) {
                    if (it.type == EventType.NOTE) {
                        navController.navigate("EditNote/" + it.id)
                    } else if (it.type == EventType.INSTALLMENT) {
                        navController.navigate("EditInstallment/" + it.id)
                    } else if (it.type == EventType.PLOAN) {
                        navController.navigate("AllPInstallment/" + it.id)
                    } else if (it.type == EventType.CHK) {
                        // Only the CHK route converts the id with toInt(); the other routes append
                        // the id unchanged.
                        navController.navigate("EditReceiveById/" + it.id.toInt())
                    }
                }
            }
        }
    }
}
