package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * The Persian literal is the accessibility content description. Tertiary tint keeps the remove
 * action visually apart from field labels.
 */
private val removeRowIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Clear,
        "حذف ردیف",
        tint = MaterialTheme.colorScheme.tertiary
    )
}

/**
 * These label lambdas are kept as vals so each field slot reuses the same instance instead of
 * building a new lambda.
 */
private val checkNumberText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.check_number)
    )
}
private val amountText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.amount)
    )
}

private val wageText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.wage)
    )
}
