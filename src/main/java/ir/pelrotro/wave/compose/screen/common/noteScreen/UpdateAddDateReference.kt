/*
 * Exposes the updateAddDate reference, bound at construction, as a (String) -> Unit value.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

private class UpdateAddDateReference(
    addNoteVM: AddNoteVM
) : (String) -> Unit by addNoteVM::updateAddDate
