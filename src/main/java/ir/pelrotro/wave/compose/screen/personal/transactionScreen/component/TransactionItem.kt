package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat

/**
 * One row of a transaction list. A tap opens the editor that owns the row (a personal
 * transaction, receive, loan, loan installment, personal loan or its installment, told apart by
 * the type prefix of the union query in AnyTransaction). While check boxes are shown, the box or a
 * long press toggles the selection.
 */
@Composable
fun TransactionItem(
    modifier: Modifier = Modifier,
    trans: AnyTransactionWithCardAndCat,
    isShowCheckBox: Boolean = false,
    isSelected: Boolean = false,
    isLastItem: Boolean = false,
    onCheckChange: (Boolean) -> Unit = {},
    navController: NavController,
) {
    val type = trans.transaction.type
    // Types ending in "-" are money going out (see sumAllTrans)
    val isCost = type.endsWith("-")
    // The whole column, divider included, takes taps. A plain tap opens the editor even while
    // check boxes are shown. A long press only toggles the selection in that mode and otherwise
    // does nothing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { openTransaction(trans, navController) },
                onLongClick = { if (isShowCheckBox) onCheckChange(!isSelected) }
            )
    ) {
        // The caller's modifier goes on the inner Row, so its padding does not shrink the tap area
        // or move the divider.
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isShowCheckBox)
                Checkbox(checked = isSelected, onCheckedChange = { onCheckChange(it) })
            TransIcon(trans)
            Spacer(modifier = Modifier.size(7.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = trans.category.name,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Null parts (no card, no time) and blank times are dropped before joining, so no
                // stray separators appear. For example, a name and a card alone give "name -
                // card".
                Text(
                    text = listOfNotNull(
                        trans.getNameWithRecPayType(),
                        trans.card?.name,
                        trans.transaction.time?.takeIf { it.isNotBlank() }
                    ).joinToString(" - "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .7f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // A null or blank description takes no line at all.
                trans.transaction.desc?.takeIf { it.isNotBlank() }?.let { desc ->
                    Text(
                        text = desc,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Spacer(modifier = Modifier.size(7.dp))
            // The sign and colour come from the type suffix, not from the price, which is shown as
            // stored.
            Text(
                text = (if (isCost) "-" else "+") + Extra.seRaghmBandi(trans.transaction.price),
                fontWeight = FontWeight.W600,
                color = if (isCost) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                maxLines = 1
            )
        }
        // The last row gets no divider, so the list does not end with a line.
        if (!isLastItem)
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = .5f)
            )
    }
}

@Composable
private fun TransIcon(trans: AnyTransactionWithCardAndCat) {
    // Category icon with the bank badge of the account in its bottom-end corner
    Box(modifier = Modifier.size(46.dp), contentAlignment = Alignment.BottomEnd) {
        // The icon is pinned top-start while the box aligns its content bottom-end, so the card
        // badge overlaps the icon's lower corner.
        CategoryIcon(
            modifier = Modifier
                .align(Alignment.TopStart)
                .background(MaterialTheme.colorScheme.primary, CircleShape)
                .padding(10.dp),
            tint = MaterialTheme.colorScheme.onPrimary,
            slctdCat = trans.category,
        )
        trans.card?.let { card ->
            Badge(
                modifier = Modifier.size(22.dp),
                containerColor = MaterialTheme.colorScheme.secondary
            ) { CardIcon(card = card) }
        }
    }
}

/** Opens the edit screen of the record behind a row of the union query. */
private fun openTransaction(trans: AnyTransactionWithCardAndCat, navController: NavController) {
    val id = trans.transaction.id
    val type = trans.transaction.type
    // No prefix starts another ("ploan" does not start with "loan"), so the branch order does not
    // change the result. An unknown type gives no route, and the tap does nothing.
    val route = when {
        type.startsWith("trans") -> "EditTransaction/$id"
        type.startsWith("rcv") -> "EditReceiveById/$id"
        type.startsWith("installment") -> "EditInstallment/$id"
        type.startsWith("loan") -> "EditLoan/$id"
        type.startsWith("pinstallment") -> "EditPInstallment/$id"
        type.startsWith("ploan") -> "EditPLoan/$id"
        else -> null
    }
    route?.let { navController.navigate(it) }
}
