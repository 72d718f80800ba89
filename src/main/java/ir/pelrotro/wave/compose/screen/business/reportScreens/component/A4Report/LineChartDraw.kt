package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A4Report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.github.tehras.charts.bar.BarChart
import com.github.tehras.charts.bar.BarChartData
import com.github.tehras.charts.bar.renderer.bar.SimpleBarDrawer
import com.github.tehras.charts.bar.renderer.label.SimpleValueDrawer
import com.github.tehras.charts.bar.renderer.xaxis.SimpleXAxisDrawer
import com.github.tehras.charts.bar.renderer.yaxis.SimpleYAxisDrawer
import com.github.tehras.charts.piechart.animation.simpleChartAnimation
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ir.pelrotro.wave.compose.screen.business.reportScreens.A4ReportVM

// Bar chart of the received, sold, bought and paid invoice sums of the period.
@Composable
fun LineChartDraw(vm: A4ReportVM = hiltViewModel<A4ReportVM>()) {

    // Bars are listed in drawing order: the two incoming sums first in the secondary color, then
    // the two outgoing sums in the error color. Each sum is turned into a Float for the
    // chart, so very large amounts lose precision in the bar height and label.
    val list = mutableListOf<BarChartData.Bar>().apply {
        // The default hiltViewModel() resolves through the current navigation destination. Any
        // other hiltViewModel<A4ReportVM>() call in that destination gets the same instance, so
        // these sums are the ones its search fills in.
        add(
            BarChartData.Bar(
                vm.reciveSum.doubleValue.toFloat(),
                MaterialTheme.colorScheme.secondary,
                stringResource(R.string.received_invoice),

            )
        )
        // The sale bar shares the secondary colour with the received bar, so the two incoming
        // amounts read as one group.
        add(
            BarChartData.Bar(
                vm.sellInvoice.doubleValue.toFloat(),
                MaterialTheme.colorScheme.secondary,
                stringResource(R.string.sale_invoice)
            )
        )
        // The purchase bar starts the error-coloured group, so the colour changes between the
        // second and third bars.
        add(
            BarChartData.Bar(
                vm.buyInvoice.doubleValue.toFloat(),
                MaterialTheme.colorScheme.error,
                stringResource(R.string.purchase_invoice),

                )
        )
        // Paid sum is kept next to the purchase bar so that both outgoing amounts share the error
        // color.
        add(
            BarChartData.Bar(
                vm.paymentSum.doubleValue.toFloat(),
                MaterialTheme.colorScheme.error,
                stringResource(R.string.paid_invoices)
            )
        )

    }


    // The outer 7.dp padding and the chart's own 12.dp horizontal padding add up. The chart has a
    // fixed height of 200.dp whatever the values are.
    Column(
        modifier = Modifier
            .padding(7.dp)
    ) {


        // Format symbols are fixed to the English locale so the formatted text has ASCII digits
        // and separators, which the grouping and Persian-digit conversion in the axis formatter
        // then work on.
        val format = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        // The bar list and the format are rebuilt on each recomposition, so the chart follows
        // changes to the view model's sums.
        BarChart(
            barChartData = BarChartData(bars = list),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .height(200.dp),
            animation = simpleChartAnimation(),
            barDrawer = SimpleBarDrawer(),
            xAxisDrawer = SimpleXAxisDrawer(),
            yAxisDrawer = SimpleYAxisDrawer(
                labelTextSize = 12.sp,
                labelTextColor = MaterialTheme.colorScheme.onBackground,
                labelRatio = 10,
                // axis labels with digit grouping, shown in Persian digits
                labelValueFormatter = { f -> Extra.changeEn2FaNumber(Extra.seRaghmBandi(format.format(f))) }
            ),
            labelDrawer = SimpleValueDrawer(
                drawLocation = SimpleValueDrawer.DrawLocation.Outside,

                labelTextColor = MaterialTheme.colorScheme.onBackground
            )


        )


    }


}
