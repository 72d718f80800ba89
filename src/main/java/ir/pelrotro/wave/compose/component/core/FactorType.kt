package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Chooses how invoices are listed in a report: by title (true) or with their details (false).
 * The same switch as InvoiceType: clicking only reports the choice, and the caller updates
 * titleType.
 */
@Composable
fun FactorType(
    titleType: MutableState<Boolean>,
    changeListener: (Boolean) -> Unit
) {
    // This delegates unchanged, so both names behave the same and changes belong in InvoiceType.
    InvoiceType(titleType, changeListener)
}
