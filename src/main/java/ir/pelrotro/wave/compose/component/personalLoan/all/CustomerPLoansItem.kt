/*
 * Draws a clickable card for one lender's personal loans. It shows the lender's icon and name, the
 * remaining amount and a progress bar, and expands to list each loan. Remaining and total amounts
 * are built as "+"-joined expression strings over the "money" loans and passed to the Extra
 * calculator helpers. The card's expanded state drives both the arrow rotation and the visibility
 * of the per-loan details.
 */
package ir.pelrotro.wave.compose.component.personalLoan.all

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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment

@Composable
fun CustomerPLoansItem(
    customerPloans: List<PersonalLoanWithInstallment>,
    modifier: Modifier = Modifier,
    onPLoanClick: (Long) -> Unit = {},
    onReturnClick: (Long) -> Unit = {}
) {
    // The lender comes from the first loan and is used for the whole group; an empty list returns
    // early, so nothing is drawn.
    val lender = customerPloans.getOrNull(0)?.lender ?: return
    var totalPrice = "0"
    var leftprice = "0"
    // For example, two "money" loans with values 1000 and 500 give totalPrice "0+1000+500"; loans
    // of any other type add nothing to either string.
    customerPloans.forEach {
        if (it.pLoan.type == "money") {
            leftprice += "+" + it.getLeftPrice()
            totalPrice += "+" + it.pLoan.value.toString()
        }
    }
    totalPrice = Extra.CalculatorString(totalPrice)
    leftprice = Extra.CalculatorString(leftprice)

    // This is null when the calculator result is not a whole number, which hides both the amount
    // text and the progress bar below.
    val left = leftprice.toLongOrNull()
    // rememberSaveable keeps the expanded flag across recomposition and configuration changes; it
    // starts collapsed.
    val expanded = rememberSaveable { mutableStateOf(false) }

    // Paid share of the total; stays 0 if the expression can't be evaluated
    var leftProgress = 0f
    try {
        // The expression string uses the "×" and "÷" symbols, so the Extra calculator gets them
        // rather than Kotlin operators; any exception leaves leftProgress at 0.
        leftProgress = (100 - Extra.Calculator("($leftprice" + "×100)÷" + totalPrice).toFloat()) / 100
    } catch (e: Exception) {
    }
    // Clicking anywhere on the card toggles expansion, which drives both the arrow rotation and
    // the details panel.
    Card(onClick = { expanded.value = !expanded.value }, modifier = modifier) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                LenderIcon(lender = lender)
                Spacer(modifier = Modifier.size(5.dp))
                Column {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = lender.name,
                            modifier = Modifier.weight(1f),
                            fontWeight = FontWeight.W600
                        )
                        // The remaining amount is shown only while something is still owed,
                        // formatted through Extra.seRaghmBandi.
                        if (left != null && left > 0) {
                            Text(
                                text = Extra.seRaghmBandi(leftprice),
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                                maxLines = 1
                            )
                        }
                        Icon(
                            imageVector = Icons.Rounded.ArrowDropDown,
                            contentDescription = "بیشتر",
                            modifier = Modifier.rotate(degrees = rotateAnimation(expanded.value))
                        )
                    }

                }
            }
            if (left != null && left > 0) {
                Spacer(modifier = Modifier.requiredHeight(7.dp))
                // The progress value is the fraction computed at the top of the function, from 100
                // minus the percentage over 100; with no usable result it stays at 0.
                LinearProgressIndicator(
                    progress = leftProgress,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(modifier = Modifier.requiredHeight(7.dp))
            }
            // The per-loan rows are composed only while the card is expanded.
            AnimatedVisibility(visible = expanded.value) {
                Details(customerPloans, onPLoanClick, onReturnClick)
            }
        }
    }
}

/**
 * Stacks one PLoanItem per loan, 12dp apart, and forwards onPLoanClick as each row's edit
 * callback.
 */
@Composable
private fun Details(
    customerPloans: List<PersonalLoanWithInstallment>,
    onPLoanClick: (Long) -> Unit,
    onReturnClick: (Long) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        customerPloans.forEach {
            PLoanItem(
                item = it,
                onEditClick = onPLoanClick,
                onReturnClick = onReturnClick
            )
        }
    }
}
