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
 * Slice sizes are outstanding amounts: invoice totals minus what was actually received or paid. If
 * payments exceed invoices the value turns negative, and the chart is given it as is. Double values
 * are converted to Float, so very large totals lose precision in the slice size.
 */
@Composable
fun PieChartDraw(
    modifier: Modifier = Modifier,
    vm: A4ReportVM = hiltViewModel()
) {
    // Slices: sales not yet received, purchases not yet paid
    PieChart(
        pieChartData = PieChartData(
            listOf(
                PieChartData.Slice(
                    value = vm.sellInvoice.doubleValue.minus(vm.reciveSum.doubleValue).toFloat(),
                    color = MaterialTheme.colorScheme.primary
                ),
                PieChartData.Slice(
                    value = vm.buyInvoice.doubleValue.minus(vm.paymentSum.doubleValue).toFloat(),
                    color = MaterialTheme.colorScheme.secondary
                )
            )
        ),
        modifier = modifier.fillMaxSize(),
        animation = simpleChartAnimation(),
        sliceDrawer = SimpleSliceDrawer(sliceThickness = 24f)
    )
}
