/*
 * Renders a loan summary card with a text block listing dates and amounts on one side and a pie
 * chart on the other. InstallmentStatisticCard builds the text from the loan and from the
 * aggregate price fields of LoanWithInstallment. It then passes the same object to the private
 * Chart, which turns the paid, delayed and remaining fields into coloured slices. Both functions
 * read LocalContext for string lookups, so they only work inside a composition.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.installment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

@Composable
fun InstallmentStatisticCard(loanWithInstallment: LoanWithInstallment) {
    // The context is needed because getLastStlmntDate takes it as an argument.
    val context = LocalContext.current
    val loan = loanWithInstallment.loan
    Card(
    ) {
        // Both children take weight 1f, so the row splits its width evenly between the text and
        // the chart after the 12dp padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Entries are joined with newlines into six or seven lines. The received amount line
            // is dropped when the loan's card_id equals Loan.NO_CALC_TRNAS_ID. A null last
            // installment date leaves that label with an empty value. Every amount goes through
            // Extra.seRaghmBandi before display.
            DateText(
                (stringResource(R.string.loan_received) + " : " + loan.reciveDate + "\n"
                        + stringResource(R.string.last_installment) + " : " + (loanWithInstallment.getLastStlmntDate(
                    context
                )
                    ?: "") + (if (loanWithInstallment.loan.card_id == Loan.NO_CALC_TRNAS_ID) "" else ("\n" + stringResource(
                    R.string.received_amount2
                ) + ": " + Extra.seRaghmBandi(
                    loanWithInstallment.loan.recive_amount
                ))) + "\n" + stringResource(R.string.total_loan) + " : " + Extra.seRaghmBandi(
                    loanWithInstallment.totalStlmntPrice
                ) + "\n" + stringResource(R.string.paid_amount) +
                        " : " + Extra.seRaghmBandi(loanWithInstallment.paydStlmntPrice) + "\n" + stringResource(
                    R.string.delayed
                ) +
                        " : " + Extra.seRaghmBandi(loanWithInstallment.delayedStlmntPrice) + "\n" + stringResource(
                    R.string.left_balance
                ) +
                        " : " + Extra.seRaghmBandi(loanWithInstallment.leftStlmntPrice)),
                Modifier.weight(1f)
            )
            // TopStart keeps the chart in the top corner of its half when the text column is
            // taller than the chart.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                Chart(loanWithInstallment)
            }
        }
    }
}

@Composable
private fun Chart(installment: LoanWithInstallment) {
    val context = LocalContext.current
    // Slice sizes come from paydStlmnt, delayedStlmnt and leftStlmnt, not from the *Price fields
    // shown in the text. The chart is drawn as a 12dp-wide ring with its legend hidden.
    PieChart(
        pieChartData = PieChartData(
            slices = mutableListOf<PieChartEntry>().apply {
                // A zero field adds no slice. For example, paydStlmnt 3, delayedStlmnt 0 and
                // leftStlmnt 9 give two slices covering one quarter and three quarters of the
                // circle. If all three fields are zero, the slice list is empty.
                if (installment.paydStlmnt != 0) this.add(
                    PieChartEntry(
                        value = installment.paydStlmnt.toFloat(),
                        label = AnnotatedString(
                            context.resources.getString(R.string.paid_amount)
                        ),
                        color = MaterialTheme.colorScheme.primary
                    )
                )
                // Delayed installments use the theme's error colour, set apart from the primary
                // colour for paid and the secondary colour for remaining.
                if (installment.delayedStlmnt != 0) this.add(
                    PieChartEntry(
                        value = installment.delayedStlmnt.toFloat(),
                        label = AnnotatedString(context.resources.getString(R.string.delayed)),
                        color = MaterialTheme.colorScheme.error
                    )
                )
                if (installment.leftStlmnt != 0) this.add(
                    PieChartEntry(
                        value = installment.leftStlmnt.toFloat(),
                        label = AnnotatedString(context.resources.getString(R.string.left_balance)),
                        color = MaterialTheme.colorScheme.secondary
                    )
                )
            },
            legendPosition = LegendPosition.Hidden,
            shape = CircleShape
        ),
        sliceWidth = 12.dp,
    )
}
