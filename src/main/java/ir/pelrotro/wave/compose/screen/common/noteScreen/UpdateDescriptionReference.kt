/*
 * Exposes the updateDescription reference, bound at construction, as a (String) -> Unit value.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

private class UpdateDescriptionReference(
    addNoteVM: AddNoteVM
) : (String) -> Unit by addNoteVM::updateDescription
