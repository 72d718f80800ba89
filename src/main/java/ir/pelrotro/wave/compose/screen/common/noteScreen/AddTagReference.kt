package ir.pelrotro.wave.compose.screen.common.noteScreen

import ir.pelrotro.wave.compose.model.common.Tag

// The returned Job is discarded
private class AddTagReference(
    addNoteVM: AddNoteVM
) : (Tag) -> Unit by addNoteVM::addTag
