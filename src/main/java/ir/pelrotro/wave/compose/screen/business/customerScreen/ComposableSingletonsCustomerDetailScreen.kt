package ir.pelrotro.wave.compose.screen.business.customerScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * These lambdas capture no state, so one shared instance can serve every composition; this one
 * draws nothing.
 */
internal val `lambda-1`: @Composable () -> Unit = { }

internal val `lambda-2`: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.shrt_add_all)
    )
}

/**
 * This icon reuses the add-all label as its content description, so screen readers announce the
 * same text as the button.
 */
internal val `lambda-3`: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Add,
        stringResource(R.string.shrt_add_all)
    )
}

internal val `lambda-4`: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.purchase_invoice)
    )
}

/**
 * A null content description makes the icon decorative, so accessibility relies on the paired
 * text.
 */
internal val `lambda-5`: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.KeyboardArrowDown,
        null
    )
}

internal val `lambda-6`: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.sale_invoice)
    )
}

internal val `lambda-7`: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.KeyboardArrowUp,
        null
    )
}

internal val `lambda-8`: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.receive_pay)
    )
}

internal val `lambda-9`: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Receipt,
        null
    )
}
