package ir.pelrotro.wave.compose.component.note.all

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable

@Composable
public fun FabAddNote(onClick: () -> Unit) {
    // Text and icon come from shared lambda instances held in a singleton object.
    ExtendedFloatingActionButton(text = `ComposableSingletons$FabAddNoteKt`.lambda_1,
      icon = `ComposableSingletons$FabAddNoteKt`.lambda_2, onClick = onClick)
}
