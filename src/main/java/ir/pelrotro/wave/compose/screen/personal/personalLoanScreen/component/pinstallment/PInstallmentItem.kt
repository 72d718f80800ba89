/*
 * Renders one installment as a fixed-height card, or as a primary-colored "add" card when the
 * installment has no id. PInstallmentItem computes isAdd once and passes it to the card colors,
 * the Badge, the amount text and the date color, so both looks switch together. A tap reports the
 * installment id, which is null for the add card, so the caller can tell the two apart. Inside a
 * Box the badge sits top-start, the amount and date sit centered, and a bank icon sits bottom-end
 * only when a card is attached.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.pinstallment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.DateText
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat

@Composable
fun PInstallmentItem(
    itm: PInstallmentWithCardAndCat,
    number: Int?,
    modifier: Modifier = Modifier,
    onClick: (id: Long?) -> Unit = {},
) {
    // an installment without id is the "add new" placeholder
    val isAdd = itm.pInstallment.id == null

    // clickable comes after height, so the whole 110dp card area reacts to taps.
    Card(
        modifier = modifier
            .height(110.dp)
            .clickable { onClick(itm.pInstallment.id) },
        colors = if (isAdd)
            CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary)
        else CardDefaults.cardColors()
    ) {
        // make sure Box captures all available space and supports align
        Box(Modifier.fillMaxSize().padding(7.dp)) {
            // For the add card this draws a plus icon. For a real installment it draws the number,
            // and it draws nothing when number is null.
            Badge(
                Modifier.align(Alignment.TopStart),
                isAdd,
                number
            )
            Column(
                Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The add card shows its amount exactly as stored. Only real installments pass
                // their amount through Extra.seRaghmBandi.
                Text(
                    if (isAdd) itm.pInstallment.amount else
                        Extra.seRaghmBandi(itm.pInstallment.amount),
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
                // On the add card the date uses onPrimary so it contrasts with the primary
                // container, and other cards use secondary. Both are faded to 40% alpha so the
                // date stays below the amount.
                DateText(
                    itm.pInstallment.payDate,
                    modifier = Modifier.fillMaxWidth(),
                    color = (if (isAdd) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.secondary).copy(
                        alpha = 0.4f
                    ),
                    textAlign = TextAlign.Center
                )
            }

            // When a card is present, its bankName goes to Extra.getImageBank along with a
            // fallback drawable, and Coil loads the returned model asynchronously.
            itm.card?.let { card ->
                Icon(
                    painter = rememberAsyncImagePainter(
                        model = Extra.getImageBank(
                            card.bankName,
                            R.drawable.ic_round_account_balance_24,
                            true
                        )
                    ),
                    contentDescription = "حساب بانکی",
                    modifier = Modifier.align(Alignment.BottomEnd),
                    tint = MaterialTheme.colorScheme.secondary.copy(.4f)
                )
            }
        }
    }
}

/**
 * The caller's modifier carries the alignment and comes first in the chain. Background and size
 * are added after it, giving a 24dp circle for the icon and a 28dp circle for the number.
 */
@Composable
private fun Badge(modifier: Modifier, isAdd: Boolean, number: Int?) {
    if (isAdd)
        Icon(
            modifier = modifier
                .background(MaterialTheme.colorScheme.onPrimary, CircleShape)
                .size(24.dp),
            imageVector = Icons.Rounded.Add,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
    else number?.let { num ->
        Text(
            text = "$num",
            modifier = modifier
                .background(
                    color = MaterialTheme.colorScheme.secondary,
                    shape = CircleShape
                )
                .size(28.dp),
            color = MaterialTheme.colorScheme.onSecondary,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
