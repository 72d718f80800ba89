/*
 * Shows an alert dialog that asks for a destination category for the selected transactions and
 * only reports back. Picks go out through onCategoryChange, confirmation through onConfirmClick
 * and dismissal through onCloseClick. The body stacks a normal-weight intro, a bold prompt, the
 * CategorySelector and a warning, all aligned to the end. CategorySelector's callback may deliver
 * null, and those calls are dropped, so onCategoryChange always receives an Int. The top icon has
 * no contentDescription, so screen readers pass over it.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Category

/**
 * Dialog for moving the selected transactions to another category. It keeps no state of its own:
 * the chosen category comes in as category and changes go out through onCategoryChange, so the
 * caller must hold and update the selection.
 */
@Composable
fun TransactionChangeCatDialog(
    onCloseClick: () -> Unit,
    category: Category?,
    navController: NavController,
    onCategoryChange: (Int) -> Unit,
    onConfirmClick: () -> Unit,
) {
    // Tapping outside the dialog or pressing back calls onCloseClick, not onConfirmClick, so
    // dismissing never applies the change.
    AlertDialog(
        onDismissRequest = onCloseClick,
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.exit_to_app_24dp),
                contentDescription = null
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.change_category)
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .padding(5.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Every text is end-aligned to match the column's Alignment.End.
                Text(
                    text = stringResource(id = R.string.move_selected_items_to_category),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End
                )

                // Bold weight sets this prompt apart from the normal-weight intro above it and the
                // warning below, marking the selector that follows as the choice to make.
                Text(
                    text = stringResource(id = R.string.select_destination_category),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )

                // The arguments are positional; 21 and 1443 go to CategorySelector as they stand,
                // and navController lets it open other screens from inside the dialog.
                CategorySelector(
                    Modifier,
                    category,
                    21,
                    KEYS.CAT_MODE_onlySELECT_ICON,
                    navController,
                    onCategorySelect = { if (it != null) onCategoryChange(it) }
                )

                // This warning is always shown, whatever category is selected.
                Text(
                    text = stringResource(id = R.string.mixed_transaction_category_warning),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End
                )
            }
        },
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Confirm calls onConfirmClick even when category is null, so the caller must
                // handle having no selection.
                IconButton(
                    onClick = { onConfirmClick() }
                ) {
                    // Unlike the top icon, this one has a contentDescription from resources, so
                    // screen readers announce the confirm button by that text instead of skipping
                    // it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_done_24dp),
                        contentDescription = stringResource(id = R.string.confirm)
                    )
                }
            }
        },
    )
}
