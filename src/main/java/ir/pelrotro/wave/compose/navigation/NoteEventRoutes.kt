/*
 * Registers the event and note screens, with AddNote serving both creation and editing: the bare
 * route opens it with no id, while EditNote passes a Long note id.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ir.pelrotro.wave.compose.screen.common.eventsScreen.EventScreen
import ir.pelrotro.wave.compose.screen.common.noteScreen.AddNote
import ir.pelrotro.wave.compose.screen.common.noteScreen.NoteScreen

object NoteEventRoutes {
    const val AddNote = "AddNote"
    const val EditNote = "EditNote"
    const val AllEvent = "AllEvent"
    const val AllNote = "AllNote"
}

fun NavGraphBuilder.noteRoutes(navController: NavHostController) {
    composable("AllEvent") {
        EventScreen(navController)
    }
    // A non-numeric customerId segment reaches NoteScreen as null.
    composable("AllNote/{customerId}") { backStackEntry ->
        val customerId = backStackEntry.arguments?.getString("customerId")?.toLongOrNull()
        NoteScreen(navController, customerId)
    }
    composable("AddNote") {
        AddNote(navController)
    }
    // The LongType argument lets getLong return the parsed id; only a null arguments bundle passes
    // null to AddNote.
    composable("EditNote/{noteId}", arguments = listOf(navArgument("noteId") {
        type = NavType.LongType
    })) { backStackEntry ->
        val noteId = backStackEntry.arguments?.getLong("noteId")
        AddNote(navController, noteId)
    }
}
