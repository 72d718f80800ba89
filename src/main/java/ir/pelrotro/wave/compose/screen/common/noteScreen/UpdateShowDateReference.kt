/*
 * Exposes the updateShowDate reference, bound at construction, as a (String) -> Unit value.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

private class UpdateShowDateReference(
    addNoteVM: AddNoteVM
) : (String) -> Unit by addNoteVM::updateShowDate
