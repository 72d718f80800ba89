/*
 * Renders one budget as a tappable card with four parts: an icon showing the category and an
 * optional card badge, the category name with a days string, the net amount when it is positive,
 * and a progress bar for the spent share above the budget amount and an optional edit button.
 * Spending figures come from cat.sumTrans. When sumTrans is null, both the share and the net
 * amount fall to zero, which leaves an empty bar and no amount text. The private Icon overload
 * builds the stacked icon, while the edit button uses the material Icon, chosen by its ImageVector
 * argument.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen.component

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
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun BudgetItem(
    cat: BudgetWithCardAndCat,
    modifier: Modifier = Modifier,
    onEditClick: (() -> Unit)? = null,
    onClick: (BudgetWithCardAndCat) -> Unit = { }
) {
    val context = LocalContext.current
    // English symbols keep the formatted digits and separators the same whatever the device locale
    // is.
    val decimalFormat = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    // The expression string reads ((pay-rec)×100)÷amount, a percentage that the division by 100
    // turns into a fraction; with pay 300, rec 100 and amount 1000 it gives 20, then 0.2.
    val percent: Float = cat.sumTrans?.let {
        Extra.Calculator("((${it.pay}-${it.rec})×100)÷${cat.budget.amount}") / 100.0
    }?.toFloat() ?: 0f
    // Net of pay minus rec, truncated to Long; for example, pay 300 and rec 100 give 200.
    val left: Long = cat.sumTrans?.let { Extra.Calculator("${it.pay}-${it.rec}").toLong() } ?: 0L
    Card(
        modifier = modifier,
        onClick = { onClick(cat) },
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row {
                Icon(cat)
                Spacer(modifier = Modifier.size(5.dp))
                Column {
                    // A null category shows the deleted-category string in place of a name.
                    Text(
                        text = cat.category?.name ?: stringResource(R.string.category_deleted)
                    )
                    Text(
                        cat.getLeftReturnDaysString(context),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .7f),
                        maxLines = 1,
                    )
                }
                // The weighted spacer takes the leftover width, which pushes the amount to the end
                // of the row.
                Spacer(modifier = Modifier.weight(1f))
                // A zero or negative result, including the 0 default for a null sumTrans, shows no
                // amount.
                if (left > 0)
                    Text(
                        modifier = Modifier,
                        text = Extra.seRaghmBandi(decimalFormat.format(left)),
                        fontWeight = FontWeight.W600,
                    )
            }
            Spacer(modifier = Modifier.requiredHeight(7.dp))
            // percent exceeds 1 once net spending passes the budget, so it is capped at 1 and a
            // 1.3 share draws a full bar; the colour switches to error at 0.7 and above, so 0.69
            // stays primary and 0.7 does not.
            LinearProgressIndicator(
                progress = {
                    if (percent > 1f) 1f else percent
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp)),
                color = if (percent < 0.7)
                    MaterialTheme.colorScheme.primary
                else
                    MaterialTheme.colorScheme.error,
                trackColor = MaterialTheme.colorScheme.onPrimary,
                strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
            )
            Spacer(modifier = Modifier.requiredHeight(7.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    Extra.seRaghmBandi(cat.budget.amount),
                    modifier = Modifier
                )
                Spacer(modifier = Modifier.weight(1f))
                // The edit button appears only when a handler is passed, and it has its own
                // clickable, separate from the card's onClick.
                if (onEditClick != null)
                    Icon(
                        Icons.Rounded.Edit,
                        contentDescription = "ویرایش",
                        modifier = Modifier
                            .size(30.dp)
                            .padding(5.dp)
                            .alpha(.7f)
                            .clickable {
                                onEditClick()
                            }
                    )
            }

        }
    }

}

/**
 * Stacks the category icon and the card badge in a 50dp box; calls pick this over the material3
 * Icon by its BudgetWithCardAndCat parameter.
 */
@Composable
private fun Icon(cat: BudgetWithCardAndCat) {
    Box(
        modifier = Modifier
            .size(50.dp),
        contentAlignment = Alignment.BottomEnd
    ) {
        // TopStart overrides the box's BottomEnd default, which places the circle opposite the
        // badge.
        CategoryIcon(
            modifier = Modifier
                .align(Alignment.TopStart)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .padding(12.dp),
            tint = MaterialTheme.colorScheme.onPrimary,
            slctdCat = cat.category,
        )
        // The badge is drawn only when the budget has a card; with no align of its own, it takes
        // the box's BottomEnd alignment.
        cat.card?.let { card ->
            Badge(
                modifier = Modifier.size(24.dp),
                containerColor = MaterialTheme.colorScheme.secondary
            ) {
                CardIcon(
                    card = card
                )
            }
        }
    }
}
