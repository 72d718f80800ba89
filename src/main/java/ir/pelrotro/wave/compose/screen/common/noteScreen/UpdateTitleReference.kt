/*
 * Exposes the updateTitle reference, bound at construction, as a (String) -> Unit value.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

private class UpdateTitleReference(
    addNoteVM: AddNoteVM
) : (String) -> Unit by addNoteVM::updateTitle
