/*
 * Draws one budget as a tappable card with a progress ring, the category name, the remaining
 * amount and a days string. MainBudgetItem builds arithmetic expression strings from the budget
 * amount and the pay and rec totals, and hands them to Extra.Calculator to get the amount left and
 * the share spent. The share goes to the private Icon, which draws the rings around the category
 * icon.
 */
package ir.pelrotro.wave.compose.component.budget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

@Composable
fun MainBudgetItem(
    navController: NavController,
    budget: BudgetWithCardAndCat,
    width: Int
) {
    // With no transactions the remaining amount is the full budget amount.
    val leftBudget = if (budget.sumTrans != null)
        // For amount 1000, pay 300 and rec 50 the expression is 1000-(300-50), so 750 is left; rec
        // counts back toward the budget.
        Extra.Calculator("${budget.budget.amount}-(${budget.sumTrans!!.pay}-${budget.sumTrans!!.rec})").toLong()
    else Extra.Calculator("${budget.budget.amount}").toLong()
    var prg =
        if (budget.sumTrans != null)
            // With the same numbers the expression is (300-50) ÷ 1000, which gives 0.25; the
            // string uses the ÷ sign, not a slash.
            Extra.Calculator("(${budget.sumTrans!!.pay}-${budget.sumTrans!!.rec}) ÷ ${budget.budget.amount}").toFloat()
        else 0f
    // Spent share of the budget, never below zero
    prg = prg.takeIf { it > 0F } ?: 0F
    // A tap opens the BudgetDetails route for this budget's id.
    WaveShadowCard(
        modifier = Modifier
            .padding(
                start = 10.dp,
                top = 4.dp,
                end = 10.dp,
                bottom = 4.dp
            )
            .width(width.dp)
            .clickable {
                navController.navigate("BudgetDetails/${budget.budget.id}")
            }
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(budget, prg)
            // A null category shows a fixed fallback label instead of a name.
            Text(
                budget.category?.name ?: "دسته حذف شده",
                modifier = Modifier.padding(1.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // Turns the error color when spending has passed the budget and leftBudget is
            // negative.
            Text(
                Extra.seRaghmBandi(leftBudget),
                modifier = Modifier
                    .alpha(.7f)
                    .padding(2.dp),
                color = if (leftBudget < 0)
                    MaterialTheme.colorScheme.error
                else
                    MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.End
            )
            Text(
                budget.leftReturnDaysString,
                modifier = Modifier
                    .padding(1.dp)
                    .alpha(.7f), fontWeight = FontWeight.W100, textAlign = TextAlign.Start
            )
        }
    }
}


@Composable
private fun Icon(
    item: BudgetWithCardAndCat,
    prg: Float
) {
    Box(
        modifier = Modifier
            .size(75.dp)
            .padding(5.dp),
        contentAlignment = Alignment.Center
    ) {
        val modifier = Modifier
            .size(65.dp)
        // Switches to the error color once 70% is spent, so 0.25 stays primary and 0.8 turns red.
        val color = (if (prg < .7) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error)
        CircularProgressIndicator(
            progress = prg,
            modifier,
            color
        )
        // A full ring in the same color at 13% alpha marks the whole circle, so the unspent part
        // stays visible as a faint track.
        CircularProgressIndicator(
            progress = 1f,
            modifier.alpha(.13f),
            color
        )
        CategoryIcon(
            modifier = Modifier
                .padding(12.dp),
            0F,
            0,
            color,
            item.category
        )
    }
}
