/*
 * Draws one personal-loan installment as a 110dp clickable card, or as an "add" card in the
 * primary colour when the installment has no id. PInstallmentItem works out isAdd once and uses it
 * to choose the card colours, the text formatting and the colour of the date text. It passes isAdd
 * on to Badge, which draws the top-left marker. A real installment's amount and pay date go
 * through Extra helpers before display, while the add card shows both strings unchanged. A bank
 * icon appears bottom-right only when a card is linked.
 */
package ir.pelrotro.wave.compose.component.personalLoan.pinstallment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat

@Composable
fun PInstallmentItem(
    itm: PInstallmentWithCardAndCat,
    number: Int?,
    modifier: Modifier = Modifier,
    onClick: (Long?) -> Unit = {}
) {

    // an installment without an id is the "add new" item
    val isAdd = itm.pInstallment.id == null

    Card(
        modifier = modifier
            .height(110.dp)
            .clickable {
                // The callback gets null for the add card and the id for a real installment, so
                // the caller can tell apart "add" from "open" by checking for null.
                onClick(itm.pInstallment.id)
            },
        colors = if (isAdd)
            CardDefaults.cardColors(MaterialTheme.colorScheme.primary)
        else
            CardDefaults.cardColors()
    ) {

        // The badge, the centred text column and the bank icon are each aligned separately inside
        // this one padded Box, so they can overlap if the text grows wide.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(7.dp)
        ) {

            Badge(
                badgeModifier = Modifier
                    .align(Alignment.TopStart),
                isAdd = isAdd,
                number = number
            )


            Column(
                modifier = Modifier.align(Alignment.Center),
            ) {
                // For the add card the stored amount string is shown as is; only real installments
                // pass through Extra.seRaghmBandi.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = if (isAdd) itm.pInstallment.amount else Extra.seRaghmBandi(itm.pInstallment.amount),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )

                // The date colour also follows isAdd: onPrimary at 0.4 alpha sits on the primary
                // add card, and secondary at 0.4 alpha sits on the default card.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = if (isAdd)
                        itm.pInstallment.payDate
                    else
                        Extra.Milady2Persian(itm.pInstallment.payDate),
                    textAlign = TextAlign.Center,
                    color = if (isAdd)
                        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f)
                    else
                        MaterialTheme.colorScheme.secondary.copy(alpha = 0.4f)
                )
            }

            // With no linked card, no icon is drawn and that corner stays empty. Otherwise
            // Extra.getImageBank gets the bank name, a fallback drawable and true, and Coil's
            // async painter loads whatever it returns.
            itm.card?.let {
                Icon(
                    painter = rememberAsyncImagePainter(
                        Extra.getImageBank(
                            it.bankName,
                            R.drawable.ic_round_account_balance_24,
                            true
                        )
                    ),
                    contentDescription = "حساب بانکی",
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    tint = MaterialTheme.colorScheme.secondary.copy(alpha = 0.4f)
                )
            }
        }
    }
}

/**
 * Draws the top-left marker: a 24dp plus icon in an onPrimary circle for the add card, or the
 * installment number in a 28dp secondary circle for a real one.
 */
@Composable
private fun Badge(badgeModifier: Modifier, isAdd: Boolean, number: Int?) {
    if (isAdd) {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = null,
            modifier = badgeModifier
                .background(
                    color = MaterialTheme.colorScheme.onPrimary,
                    shape = CircleShape
                )
                .size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    } else {
        // A real installment with a null number gets no badge at all, so its top-left corner is
        // left blank.
        if (number != null)
            Text(
                text = number.toString(),
                modifier = badgeModifier
                    .background(
                        color = MaterialTheme.colorScheme.secondary,
                        shape = CircleShape
                    )
                    .size(28.dp),
                color = MaterialTheme.colorScheme.onSecondary,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )
    }
}
