/*
 * Draws one budget as a fixed-width clickable card with a circular spending gauge around the
 * category icon, the category name, the remaining amount and a days string. MainBudgetItem builds
 * arithmetic strings from the budget amount and its transaction sums and evaluates them with
 * Extra.Calculator. It then passes the clamped spent fraction to the private Icon, which picks one
 * color for both the gauge and the icon. Tapping the card navigates to the BudgetDetails route for
 * this budget's id.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

@Composable
fun MainBudgetItem(navController: NavController, budget: BudgetWithCardAndCat, width: Int) {
    val sumTrans = budget.sumTrans
    // Remaining budget as amount minus net spending; for example amount 1000, pay 300 and rec 50
    // leave 750. It goes negative once spending passes the amount, and is the full amount when
    // there is no transaction sum.
    val money: Long = sumTrans?.let { Extra.Calculator("${budget.budget.amount}-(${it.pay}-${it.rec})").toLong() } ?: Extra.Calculator("${budget.budget.amount}").toLong()

    // The spent fraction is net spending divided by the amount; pay 300, rec 50 and amount 1000
    // give 0.25. It is 0 when there is no transaction sum.
    val progress = budget.sumTrans?.let { Extra.Calculator("(${it.pay}-${it.rec}) \u00f7 ${budget.budget.amount}").toFloat() } ?: 0f
    // Negative progress is drawn as empty
    val progressDrw = if (progress > 0) progress else 0f

    val context = LocalContext.current

    // Keyed on navController and budget, so the same lambda is reused across recompositions until
    // either of them changes.
    val onClick = remember(navController, budget) {
        { navController.navigate("BudgetDetails/${budget.budget.id}") }
    }
    // The width argument is taken as dp, so callers choose the card width.
    WaveShadowCard(
        Modifier
            .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp)
            .width(width.dp)
            .clickable(onClick = onClick)
    ) {
        Column(
            Modifier.fillMaxWidth().padding(6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(budget, progressDrw)

            Text(
                budget.category?.name ?: stringResource(id = R.string.category_deleted),
                Modifier.padding(1.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Text(

                Extra.seRaghmBandi(money),
                Modifier
                    .alpha(0.7f)
                    .padding(2.dp),
                color = if (money < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.End
            )

            Text(
                budget.getLeftReturnDaysString(context),
                Modifier
                    .padding(1.dp)
                    .alpha(0.7f),
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.W100
            )
        }
    }
}

@Composable
private fun Icon(cat: BudgetWithCardAndCat, progressDrw: Float) {
    // 75dp minus 5dp padding on each side leaves exactly the 65dp used by both indicators.
    Box(modifier = Modifier.size(75.dp).padding(5.dp), contentAlignment = Alignment.Center) {
        val iModifier = Modifier.size(65.dp)
        // The threshold is 0.7: a fraction of 0.25 stays primary, while 0.7 or more turns the
        // error color.
        val color =
            if (progressDrw < 0.7) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
        CircularProgressIndicator(
            progress = progressDrw,
            modifier = iModifier,
            color = color
        )
        // A faint full circle in the same color is drawn on top, acting as the track behind the
        // progress arc.
        CircularProgressIndicator(
            progress = 1f,
            modifier = iModifier.alpha(0.13f),
            color = color
        )
        // The 12dp padding keeps the icon inside the ring, and it shares the gauge color.
        CategoryIcon(
            modifier = Modifier.padding(12.dp),
            slctdCat = cat.category,
            tint = color
        )
    }
}
