/*
 * Holds composable slot lambdas for a dialog that changes a transaction's account: a check icon,
 * an edit icon and a label. Each is kept as a value, so callers can pass it straight into a slot
 * parameter.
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

object TransactionChangeAccountDialog {
    val checkIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Check, "تایید"
        )
    }
    /**
     * The content description is a literal, while the label below is read from string resources.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit, "تغییر حساب"
        )
    }
    val changeAccountText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.change_account),
            fontWeight = FontWeight.W300
        )
    }
}
