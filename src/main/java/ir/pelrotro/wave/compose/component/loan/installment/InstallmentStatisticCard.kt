/*
 * Shows one loan's installment summary in a card, with a text column of dates and amounts beside a
 * pie chart. The public composable reads the loan and its totals from LoanWithInstallment and
 * formats them with the Extra helpers. It then passes the same object to the private Chart
 * composable. Chart builds the slices from the paydStlmnt, delayedStlmnt and leftStlmnt values.
 */
package ir.pelrotro.wave.compose.component.loan.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

import java.util.ArrayList

@Composable
fun InstallmentStatisticCard(loanWithInstallment: LoanWithInstallment) {
    val loan = loanWithInstallment.loan
    Card()
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lines are joined with newlines into one string. lastStlmntDate[1] reads the
            // second element, so that value must hold at least two entries or indexing throws. The
            // received-amount line is left out when the loan's card_id equals
            // Loan.NO_CALC_TRNAS.id. The other amount lines use the *Price totals, not the values
            // that Chart plots.
            Text(
                text =
                "دریافت وام : "+Extra.Milady2Persian(loan.reciveDate) +
                        "\nآخرین قسط : " + loanWithInstallment.lastStlmntDate[1] +
                        (if (loanWithInstallment.loan.card_id != Loan.NO_CALC_TRNAS.id)
                            ("\nمبلغ دریافتی: " + Extra.seRaghmBandi(loanWithInstallment.loan.recive_amount)) else "")+
                        "\nکل وام : "+Extra.seRaghmBandi(loanWithInstallment.totalStlmntPrice)+
                        "\nپرداختی : "+Extra.seRaghmBandi(loanWithInstallment.paydStlmntPrice) +
                        "\nمعوقه : "+Extra.seRaghmBandi(loanWithInstallment.delayedStlmntPrice) +
                        "\nمانده : "+Extra.seRaghmBandi(loanWithInstallment.leftStlmntPrice),
                        modifier = Modifier.weight(1f)
            )
            // The text and the chart both use weight 1f, so they split the row's width equally.
            Box(modifier = Modifier.weight(1f)) {
                Chart(loanWithInstallment)
            }
        }
    }
}

@Composable
private fun Chart(loanWithInstallment: LoanWithInstallment) {

    // Slices are added in a fixed order: paid, delayed, then left. Each has its own theme colour:
    // primary, error and secondary.
    val chartList = ArrayList<PieChartEntry>()

    // Each value is added only when it is non-zero, so zero parts get no slice. For example, with
    // delayedStlmnt = 0 the chart shows two slices. If all three are zero, chartList stays empty.
    if (loanWithInstallment.paydStlmnt != 0)
        chartList.add(
            PieChartEntry(
                value = loanWithInstallment.paydStlmnt ,
                label = AnnotatedString("پرداختی"),
                color = MaterialTheme.colorScheme.primary
            )
        )

    if (loanWithInstallment.delayedStlmnt != 0)
        chartList.add(
            PieChartEntry(
                value = loanWithInstallment.delayedStlmnt,
                label = AnnotatedString("معوقه"),
                color = MaterialTheme.colorScheme.error
            )
        )

    if (loanWithInstallment.leftStlmnt != 0)
        chartList.add(
            PieChartEntry(
                value = loanWithInstallment.leftStlmnt ,
                label = AnnotatedString("مانده"),
                color = MaterialTheme.colorScheme.secondary
            )
        )


    // The legend is hidden, so the slices are told apart only by their colours.
    PieChart(
        data = PieChartData(
            values = chartList,
            legendPosition = LegendPosition.Hidden,
            legendShape = CircleShape
        ),
        sliceWidth = 12.dp
    )
}
