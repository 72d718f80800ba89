/*
 * Keeps parameterless composable lambdas for a label and three rounded Material icons as top-level
 * values, so each lambda is created once and the same instance can fill any composable slot.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * The colon is appended at each composition, so it follows whatever string is resolved for the
 * current locale.
 */
internal val budgetAmountLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.budget_amount) + ":")
}

internal val descriptionIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Rounded.Note,
        contentDescription = stringResource(id = R.string.description)
    )
}

/**
 * Its content description is a fixed literal rather than a string resource, as is the delete
 * icon's below.
 */
internal val saveIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Done,
        contentDescription = "\u0630\u062e\u06cc\u0631\u0647"
    )
}

internal val deleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "\u062d\u0630\u0641"
    )
}
