/*
 * Holds shared composable lambdas that each draw one label or icon, defined once at top level so
 * callers pass the same instance instead of building a new lambda on every composition. The text
 * labels read their strings from resources, so they follow the app's locale. The arrow and receipt
 * icons pass a null content description, while addAllIcon reuses the shrt_add_all string as its
 * description.
 */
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
 * Draws nothing, for a slot that requires content but should stay empty.
 */
internal val emptyContent: @Composable () -> Unit = { }

internal val addAllText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.shrt_add_all)
    )
}

internal val addAllIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Add,
        stringResource(R.string.shrt_add_all)
    )
}

internal val purchaseInvoiceText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.purchase_invoice)
    )
}

internal val arrowDownIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.KeyboardArrowDown,
        null
    )
}

internal val saleInvoiceText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.sale_invoice)
    )
}

internal val arrowUpIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.KeyboardArrowUp,
        null
    )
}

internal val receivePayText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.receive_pay)
    )
}

internal val receiptIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Receipt,
        null
    )
}
