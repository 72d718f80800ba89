/*
 * Exposes the removeTag reference, bound at construction, as a (Tag) -> Unit value.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import ir.pelrotro.wave.compose.model.common.Tag

private class RemoveTagReference(
    addNoteVM: AddNoteVM
) : (Tag) -> Unit by addNoteVM::removeTag
