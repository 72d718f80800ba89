/*
 * Supplies composable slot lambdas for a dialog that changes a transaction's category: a check
 * icon, an edit icon and a label. The set has the same shape as the account dialog's.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import ir.pelrotro.wave.R

object TransactionChangeCatDialog {
    val checkIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Check, "تایید"
        )
    }

    val editIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit, "تغییر دسته"
        )
    }

    /**
     * FontWeight.W300 draws the label lighter than the default weight, the same weight the account
     * dialog label uses.
     */
    val changeCategoryText: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = R.string.change_category),
                fontWeight = FontWeight.W300
            )
        }
}
