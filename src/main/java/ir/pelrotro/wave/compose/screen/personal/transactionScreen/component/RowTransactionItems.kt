/*
 * Renders one editable transaction row as a shadowed card, with an optional remove button, a price
 * field and a category selector. Nothing is stored here: the caller passes the row in and gets
 * edits back through callbacks. A price edit returns a copy of the whole row, while a category
 * pick returns only the id. The caller must pass the updated row back in for the new values to
 * show.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionRow

/**
 * Each price keystroke calls onChanged with row.copy(price = it), so the category and other fields
 * are carried over unchanged. A category pick sends only the new id, which may be null, to
 * onCategoryChanged. transType "+" selects category type 11; any other string, including an empty
 * one, selects 22.
 */
@Composable
fun RowTransactionItems(
    row: PersonalTransactionRow,
    index: Int,
    navController: NavController,
    transType: String,
    onRemove: () -> Unit,
    onCategoryChanged: (Int?) -> Unit,
    /** Receives the row with the edited price */
    onChanged: (PersonalTransactionRow) -> Unit
) {
    val ctx = LocalContext.current
    // Read again on every recomposition and used only in the amount label, which reads as the
    // amount text followed by this unit in parentheses.
    val moneyUnitText = Setting(ctx).getMoneyUnitText()

    WaveShadowCard {
        // Children are spaced 12dp apart; when the remove button is shown, it sits above the price
        // field.
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The row at index 0 gets no remove button, so it cannot be removed from this card.
            if (index != 0) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // onRemove takes no arguments, so the caller's lambda must already know which
                    // row it drops.
                    IconButton(onClick = onRemove) {
                        Icon(
                            imageVector = Icons.Outlined.RemoveCircleOutline,
                            contentDescription =
                                stringResource(R.string.remove_transaction_item),
                            tint = Color.Red
                        )
                    }
                }
            }

            // Price field -> emit full model via onChanged
            WavePriceTextField(
                price = row.price,
                onPriceChange = { onChanged(row.copy(price = it)) },
                label = { Text(stringResource(R.string.amount) + " (" + moneyUnitText + ")") },
                modifier = Modifier.fillMaxWidth(),
                contentDescription = stringResource(R.string.amount),
                singleLine = true,
                formatPrice = true,
                navController = navController
            )

            // Category selector -> report the chosen category id
            CategorySelector(
                modifier = Modifier.fillMaxWidth(),
                category = row.category,
                catType = if (transType == "+")
                    11
                else
                    22,
                navController = navController,
                onCategoryClick = { },
                onCategorySelect = { newId ->
                    onCategoryChanged(newId)
                }
            )
        }
    }
}
