/*
 * Renders one budget entry as a Material 3 card with its category, the remaining-days text, the
 * net amount spent, a progress bar for the spent share, the budget amount and an edit icon. The
 * net amount and the spent share both come from item.sumTrans as pay minus rec, and both fall back
 * to zero when sumTrans is null. The private Icon composable stacks the category icon with an
 * optional card badge. A click on the card passes the whole item to onClick, while the edit icon
 * calls onEditClick with no arguments.
 */
package ir.pelrotro.wave.compose.component.budget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun BudgetItem(
    item: BudgetWithCardAndCat,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit = {},
    onClick: (BudgetWithCardAndCat) -> Unit = {},
) {
    // English symbols keep the grouping and decimal characters the same whatever the device locale
    // is.
    val decimalFormatter = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))

    // Spent share of the budget as a fraction (1 = fully spent)
    val progress = item.sumTrans?.let {
        (Extra.Calculator("((${it.pay}-${it.rec})×100)÷${item.budget.amount}") / 100).toFloat()
    } ?: 0f
    // This is the same pay-minus-rec difference, kept as a Long so it can be compared and
    // formatted.
    val payRec: Long = item.sumTrans?.let {
        Extra.Calculator("${it.pay}-${it.rec}").toLong()
    } ?: 0L
    Card(onClick = { onClick(item) }, modifier = modifier) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                // This resolves to the private Icon below, because its only parameter is a
                // BudgetWithCardAndCat, not the Material Icon.
                Icon(item)

                Spacer(Modifier.size(5.dp))

                Column {
                    Text(text = item.category?.name ?: "دسته حذف شده")
                    Text(
                        text = item.leftReturnDaysString,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .7f),
                        maxLines = 1
                    )
                }
                Spacer(Modifier.weight(1f))
                // The amount is hidden when the net spending is zero, and also when rec is at
                // least pay.
                if (payRec > 0) {
                    Text(
                        text = Extra.seRaghmBandi(decimalFormatter.format(payRec)),
                        fontWeight = FontWeight.W600
                    )
                }
            }
            Spacer(Modifier.requiredHeight(7.dp))

            // The bar value is capped at 1, but the colour check below uses the uncapped progress,
            // so an overspent budget such as 1.3 still shows the full bar in the error colour.
            LinearProgressIndicator(
                progress = if (progress > 1) 1f else progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp)),
                color = if (progress < .7) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.error
                },
                trackColor = MaterialTheme.colorScheme.onPrimary
            )

            Spacer(Modifier.requiredHeight(7.dp))

            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Text(text = Extra.seRaghmBandi(item.budget.amount))

                Spacer(Modifier.weight(1f))

                // This is the Material Icon overload, chosen by its imageVector argument; only
                // this icon, not the whole row, triggers onEditClick.
                Icon(
                    imageVector = Icons.Rounded.Edit,
                    contentDescription = "ویرایش",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(5.dp)
                        .alpha(.7f)
                        .clickable { onEditClick() }
                )
            }
        }
    }
}

@Composable
private fun Icon(
    cat: BudgetWithCardAndCat
) {
    // The BottomEnd content alignment places the badge, while the category icon overrides it with
    // an explicit TopStart, so the two overlap diagonally inside the 50dp box.
    Box(
        Modifier.size(50.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        CategoryIcon(
            Modifier
                .align(Alignment.TopStart)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .padding(12.dp),
            element = cat.category,
            color = MaterialTheme.colorScheme.onPrimary,
        )
        // The badge is drawn only when a card is linked to the budget.
        cat.card?.let { card ->
            Badge(
                Modifier.size(24.dp),
                containerColor = MaterialTheme.colorScheme.secondary
            ) {
                CardIcon(card = card)
            }
        }
    }
}
