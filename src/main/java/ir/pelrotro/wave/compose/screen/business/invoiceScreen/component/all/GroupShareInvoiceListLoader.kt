/*
 * Reads the current print options from Compose state holders and asks the view model to build the
 * invoice list for a person, appending each string it yields to a caller-supplied list.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AllInvoicesScreenVM

/**
 * Only appends to printPdfList and never clears it, so earlier entries and any duplicates stay
 * unless the caller empties it first.
 */
suspend fun loadGroupShareInvoiceList(
    vm: AllInvoicesScreenVM,
    context: Context,
    person: InvoiceWithPerson,
    showSignPlace: Boolean,
    showDescInRemittance: MutableState<Boolean>,
    showBedInShareInvoice: MutableState<Boolean>,
    bedType: MutableIntState,
    printPdfList: MutableList<String>
) {
    // Plain values are copied out here, so later changes to these state holders do not reach the
    // view model call.
    val showDesc = showDescInRemittance.value
    val showBed = showBedInShareInvoice.value
    val bed = bedType.intValue
    // Each generated entry is collected into printPdfList
    vm.getInvoiceListForPrint(
        context,
        person,
        showDesc,
        showBed,
        bed,
        showSignPlace
    ) { printPdfList.add(it) }
}
