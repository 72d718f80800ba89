/*
 * Shows a full-screen database update message, then leaves the screen once the view model's inited
 * flow turns true, after a two-second pause that keeps the message visible.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import kotlinx.coroutines.delay

@Composable
fun MigrateToRoom(navController: NavController, migrateToRoomVM: MigrateToRoomVM = hiltViewModel()) {
    val context = LocalContext.current
    // The text below reads the first two entries, so this array resource must hold at least two
    // items.
    val array = context.resources.getStringArray(R.array.database_update_message)
    Box(
        modifier = Modifier
            .sentryTag("MigrateToRoom")
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "${array[0]}\n${array[1]}",
            modifier = Modifier
                .sentryTag("MigrateToRoom")
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            textAlign = TextAlign.Center
        )
    }
    // collectAsState recomposes this screen whenever inited changes, so the effect enters
    // composition only once the flag is true.
    if (migrateToRoomVM.inited.collectAsState().value) {
        // A constant key keeps later recompositions from restarting the delay, so the back stack
        // is popped once.
        LaunchedEffect(key1 = true) {
            delay(2000)
            navController.popBackStack()
        }
    }
}
