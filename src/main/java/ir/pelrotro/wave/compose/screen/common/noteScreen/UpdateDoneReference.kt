/*
 * Exposes the updateDone reference, bound at construction, as a (Boolean) -> Unit value.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

private class UpdateDoneReference(
    addNoteVM: AddNoteVM
) : (Boolean) -> Unit by addNoteVM::updateDone
