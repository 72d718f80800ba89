package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.animation.simpleChartAnimation
import com.github.tehras.charts.piechart.renderer.SimpleSliceDrawer
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM

/**
 * Shows two profit figures for the period side by side: cash-based (receipts minus payments) and
 * invoice-based (sales minus purchases). They differ by whatever is still unpaid. For example,
 * sales 1000, purchases 400, received 700, paid 300 gives 400 and 600.
 */
@Composable
fun A4(vm: A4ReportVM = hiltViewModel()) {
    // Padding comes before background, so the 4dp margin lies outside the rounded primary box. All
    // text uses onPrimary to stay readable on it.
    Box(
        modifier = Modifier
            .padding(4.dp)
            .background(
                color = MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(12.dp)
            )
    ) {
        // The inner 4dp padding keeps the text off the rounded corners.
        Column(
            modifier = Modifier.padding(4.dp)
        ) {
            // A colon is appended here even though the resource name ends in "colon", so the
            // header text must not already contain one or it will show twice.
            val periodicInfo = stringResource(
                R.string.periodic_profit_colon
            ) + ":"
            Text(
                text = periodicInfo,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
            // The difference is signed, so a loss shows as a negative amount passed to
            // Extra.seRaghmBandi for formatting.
            val profitFromReceiversMinusPayments = stringResource(
                R.string.profit_from_receipts_minus_payments,
            ) + ": " + Extra.seRaghmBandi(vm.reciveSum.doubleValue.minus(vm.paymentSum.doubleValue))
              Text(
                  text = profitFromReceiversMinusPayments,
                  color = MaterialTheme.colorScheme.onPrimary,
                  textAlign = TextAlign.Start,
                  modifier = Modifier.fillMaxWidth()
              )
            // This is the same signed subtraction for invoices. The doubles are passed unrounded,
            // and any rounding is left to Extra.seRaghmBandi.
            val profitFromSalesMinusPurchases = stringResource(
                R.string.profit_from_sales_minus_purchases,
            ) + ": " + Extra.seRaghmBandi(vm.sellInvoice.doubleValue.minus(vm.buyInvoice.doubleValue))
            Text(
                text = profitFromSalesMinusPurchases,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
