/*
 * Holds the invoices screen's fixed composable pieces as shared instances built with
 * composableLambdaInstance, each with tracking turned off. They cover the invoice bottom bar, two
 * row-scoped text labels and a search icon. Each instance is created once and reused wherever it
 * is passed.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import ir.pelrotro.wave.compose.component.invoice.all.InvoiceBottombar

val lambda_1 = composableLambdaInstance(5929194, false, @Composable {
    InvoiceBottombar()
})

/**
 * The RowScope parameter is accepted but never used, so this lambda fits slots typed as row
 * content.
 */
val lambda_2 = composableLambdaInstance(-1676534094, false, @Composable { _: RowScope ->
    Text(text = "کپی در فاکتور فروش")
})

val lambda_3 = composableLambdaInstance(1195344923, false, @Composable { _: RowScope ->
    Text(text = "کپی در فاکتور خرید")
})

val lambda_4 = composableLambdaInstance(1869282253, false, @Composable {
    Icon(
        imageVector = Icons.Rounded.Search,
        contentDescription = "search"
    )
})
