package ir.pelrotro.wave.compose.screen.common.noteScreen

// The returned Job is discarded
private class SelectCustomerReference(
    addNoteVM: AddNoteVM
) : (Long) -> Unit by addNoteVM::selectCustomer
