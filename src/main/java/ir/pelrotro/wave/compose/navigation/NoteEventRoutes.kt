package ir.pelrotro.wave.compose.navigation

/**
 * Base route names for note and event destinations.
 */
object NoteEventRoutes {
    const val AddNote = "AddNote"
    const val EditNote = "EditNote"
    const val AllEvent = "AllEvent"
    const val AllNote = "AllNote"
}
