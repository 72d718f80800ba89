package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

// Card content: checkbox toggling whether pre-invoices are included in the search
internal fun searchInvoiceCardPreFactorCheckbox(viewModel: InvoiceReportVM): @Composable ColumnScope.() -> Unit = {
    WaveCheckbox(
        Modifier.padding(7.dp),
        text = "شامل پیش فاکتورها هم بشود",
        value = viewModel.isContainPreFactor.value,
        onEvent = SearchInvoiceCardContainPreFactor(viewModel)
    )
}
