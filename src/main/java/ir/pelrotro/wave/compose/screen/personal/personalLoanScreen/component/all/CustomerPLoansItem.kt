/*
 * Renders one collapsible card summarising a group of personal loans under the lender of the first
 * entry. For money-type loans it builds arithmetic strings of signed remaining amounts and of
 * total values, passes them to the Extra calculator helpers, and shows the remainder text and a
 * settled-share progress bar when it parses to a non-zero Long. Tapping the card flips a saved
 * boolean that rotates the arrow and reveals Details, which shows each loan as a PLoanItem wired
 * to the two callbacks.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import kotlin.math.abs

@Composable
fun CustomerPLoansItem(
    customerPloans: List<PersonalLoanWithInstallment>,
    modifier: Modifier = Modifier,
    onPLoanClick: (Long) -> Unit = {},
    onReturnClick: (Long) -> Unit = {}
) {
    // An empty list, or a first loan with no lender, renders nothing; the first loan's lender
    // stands for the whole group.
    customerPloans.getOrNull(0)?.lender?.let {

        // Build expressions: remaining amounts (signed by direction) and the total loan values
        var sumCharge = "0"
        var sumPrice = "0"
        // Only T_MONEY loans are counted. A giveLoan of 0 appends the left price with a plus, any
        // other value with a minus, so left prices of 300 (giveLoan 0) and 100 (giveLoan 1) build
        // "0+300-100".
        customerPloans.forEach { details ->
            if (details.pLoan.type == BaseContract.PersonalLoanType.T_MONEY.value) {
                if (details.pLoan.giveLoan == 0) sumCharge = "$sumCharge+${details.getLeftPrice()}"
                else sumCharge = "$sumCharge-${details.getLeftPrice()}"
                sumPrice = "$sumPrice+${details.pLoan.value}"
            }
        }
        sumPrice = Extra.CalculatorString(sumPrice)
        sumCharge = Extra.CalculatorString(sumCharge)
        // A result that does not parse as a Long gives null; both null and zero hide the amount
        // text at 72 and the progress bar at 79.
        val rakams = sumCharge.toLongOrNull()
        // rememberSaveable keeps the expanded flag across activity recreation.
        val wantedDetails = rememberSaveable{ mutableStateOf(false) }
        // Fraction of the total already settled
        val percent = try {(100 - Extra.Calculator("(${abs(rakams ?: 0L)}×100)÷$sumPrice").toFloat())/100} catch (e: Exception) { 0f }
        // Keyed on the state holder, so the toggle lambda is reused across recompositions.
        val onClick = remember(wantedDetails) { { wantedDetails.value = !wantedDetails.value } }
        Card(onClick = onClick, modifier = Modifier.sentryTag("CustomerPLoansItem").then(modifier)) {

            Column(modifier = Modifier.sentryTag("CustomerPLoansItem").padding(12.dp)) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    LenderIcon(lender = it)
                    Spacer(modifier = Modifier.sentryTag("CustomerPLoansItem").size(5.dp))
                    Column{
                        Row(horizontalArrangement = Arrangement.Center , verticalAlignment = Alignment.CenterVertically) {
                            // The weighted name takes the spare width, pushing the amount and
                            // arrow to the end of the row.
                            Text(text = it.name, modifier = Modifier.sentryTag("CustomerPLoansItem").weight(1f), fontWeight = FontWeight.W600)
                            if (rakams != 0L && rakams != null)
                                Text(text = Extra.seRaghmBandi(sumCharge), modifier = Modifier.sentryTag("CustomerPLoansItem"), color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f), maxLines = 1)
                            // The arrow's rotation follows the expanded flag through
                            // rotateAnimation.
                            Icon(imageVector = Icons.Rounded.ArrowDropDown, "بیشتر", modifier = Modifier.sentryTag("CustomerPLoansItem").rotate(rotateAnimation(wantedDetails.value)))
                        }
                    }

                }
                if (rakams != 0L && rakams != null) {
                    Spacer(modifier = Modifier.sentryTag("CustomerPLoansItem").requiredHeight(7.dp))
                    LinearProgressIndicator(progress = { percent }, modifier = Modifier.sentryTag("CustomerPLoansItem").fillMaxWidth(), color = MaterialTheme.colorScheme.primary , trackColor = MaterialTheme.colorScheme.onPrimary)
                    Spacer(modifier = Modifier.sentryTag("CustomerPLoansItem").requiredHeight(7.dp))
                }
                // Details is composed only while the card is expanded.
                AnimatedVisibility(visible = wantedDetails.value) {
                    Details(customerPloans, onPLoanClick, onReturnClick)
                }
            }
        }
    }
}

@Composable
private fun Details(
    customerPloans: List<PersonalLoanWithInstallment>,
    onPLoanClick: (Long) -> Unit,
    onReturnClick: (Long) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Every loan is listed, including non-money ones left out of the totals; onPLoanClick is
        // passed on as onEditClick.
        customerPloans.forEach {
            PLoanItem(it, onEditClick = onPLoanClick,onReturnClick= onReturnClick)
        }
    }
}
