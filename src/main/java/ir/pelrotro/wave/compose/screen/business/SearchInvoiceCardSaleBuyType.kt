package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.component.core.FactorSaleBuyType
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchInvoiceVM

/**
 * Switches the search between sale and purchase invoices; the Excel export reads this too.
 */
internal class SearchInvoiceCardSaleBuyType(private val viewModel: SearchInvoiceVM) : Function1<FactorSaleBuyType, Unit> {
    override fun invoke(it: FactorSaleBuyType) {
        viewModel.factorSaleBuyType.value = it
    }
}
