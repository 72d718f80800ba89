package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.personal.CategoryReport

/**
 * One line of the category report: the category with its received and paid totals and their
 * balance. The totals line (a category with a negative id) has no icon, and only an item given
 * onClick reacts to taps.
 */
@Composable
fun CatReportItem(
    categoryReport: CategoryReport,
    modifier: Modifier = Modifier,
    onClick: ((CategoryReport) -> Unit)? = null,
) {
    // The balance is read once, so the shown figure and its colour test use the same value.
    val balance = categoryReport.sumBoth()
    // The caller's modifier sits before fillMaxWidth and the click handler, so any padding it adds
    // stays outside the tap area. Without onClick no clickable is added, so the card has no ripple
    // and no click action.
    Card(
        modifier = Modifier
            .sentryTag("CatReportItem")
            .then(modifier)
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick(categoryReport) } else Modifier)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A negative id marks the totals line, which has no category icon. The spacer belongs
            // with the icon, so on that line the name starts at the card edge.
            if (categoryReport.category.id >= 0) {
                CategoryIcon(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .padding(10.dp),
                    tint = MaterialTheme.colorScheme.onPrimary,
                    slctdCat = categoryReport.category,
                )
                Spacer(modifier = Modifier.size(7.dp))
            }
            // weight(1f) gives the name only the width the amounts column leaves. A long name
            // wraps to two lines and is then cut off, instead of pushing the figures out of the
            // card.
            Text(
                text = categoryReport.category.name,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.W600,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Amount(stringResource(R.string.receivables), categoryReport.rec, MaterialTheme.colorScheme.primary)
                Amount(stringResource(R.string.costs), categoryReport.pay, MaterialTheme.colorScheme.error)
                // Only a balance below zero uses the error colour; zero shows in onSurface. The
                // balance is the only bold figure.
                Amount(
                    stringResource(R.string.balance),
                    balance,
                    if (balance < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                    bold = true
                )
            }
        }
    }
}

/**
 * One labelled figure on a single line. The three calls share this helper so their style stays the
 * same.
 */
@Composable
private fun Amount(label: String, value: Long, color: Color, bold: Boolean = false) {
    Text(
        text = "$label: ${Extra.seRaghmBandi(value)}",
        style = MaterialTheme.typography.bodySmall,
        color = color,
        fontWeight = if (bold) FontWeight.W600 else FontWeight.Normal,
        maxLines = 1
    )
}
