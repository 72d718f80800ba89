/*
 * Shows a modal dialog where the user picks another card for a transaction and confirms the
 * choice. The caller owns every piece of state: the selected card and list come in as parameters,
 * and changes go back only through the three callbacks. The edit icon, title and check icon are
 * taken from members of TransactionChangeAccountDialog.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Card

/**
 * The dialog keeps no selection of its own, so the dropdown shows a new card only after the caller
 * handles onCardChange and recomposes with an updated card. Neither dismissal nor confirmation
 * hides the dialog: the caller must stop composing it from onCloseClick or onConfirmClick.
 */
@Composable
fun TransactionChangeAccountDialog(
    onCloseClick: () -> Unit,
    card: Card?,
    cardList: List<Card>,
    navController: NavController,
    onCardChange: (Card) -> Unit,
    onConfirmClick: () -> Unit
) {

    // A tap outside the dialog or a back press runs onDismissRequest, which goes to onCloseClick
    // and not to onConfirmClick.
    AlertDialog(
        modifier = Modifier.sentryTag("TransactionChangeAccountDialog"),
        onDismissRequest = {
            onCloseClick()
        },
        icon = TransactionChangeAccountDialog.editIcon,
        title = TransactionChangeAccountDialog.changeAccountText,
        text = {
            Column(
                modifier = Modifier
                    .sentryTag("TransactionChangeAccountDialog")
                    .padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(R.string.transaction_transfer_account),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                    modifier = Modifier.sentryTag("TransactionChangeAccountDialog")
                )
                // The null check means onCardChange only ever gets a real card. If the menu
                // reports null, nothing is sent and the previous selection stays in place.
                CardsDropdownMenu(
                    modifier = Modifier
                        .sentryTag("TransactionChangeAccountDialog")
                        .fillMaxWidth()
                        .padding(5.dp),
                    selectedCard = card,
                    navController = navController,
                    onChanged = { if (it != null) onCardChange(it) },
                    cards = cardList
                )
            }

        },
        confirmButton = {
            Row(
                modifier = Modifier
                    .sentryTag("TransactionChangeAccountDialog")
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // The confirm button shows the check icon.
                IconButton(
                    modifier = Modifier.sentryTag("TransactionChangeAccountDialog"),
                    onClick = {
                        onConfirmClick()
                    },
                    content = TransactionChangeAccountDialog.checkIcon
                )
            }
        }
    )

}
