/*
 * Exposes toggleTagSelection, bound to one view model at construction, as (Tag) -> Unit.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import ir.pelrotro.wave.compose.model.common.Tag

private class ToggleTagSelectionReference(
    addNoteVM: AddNoteVM
) : (Tag) -> Unit by addNoteVM::toggleTagSelection
