/*
 * Exposes updateShowIconSelector, bound to one view model at construction, as (Boolean) -> Unit.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

private class UpdateShowIconSelectorReference(
    addNoteVM: AddNoteVM
) : (Boolean) -> Unit by addNoteVM::updateShowIconSelector
