/*
 * Holds fixed composable lambdas as properties of one object, so callers get the same instance on
 * every access instead of a new lambda each time. Two come from separately constructed objects,
 * two draw a search icon in filled or rounded style, and one calls FabButtons inside a RowScope.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Search as RoundedSearch
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas for SearchInvoiceScreen.
 */
internal object ComposableSingletonsSearchInvoiceScreenKt {
    /**
     * Built by constructing ComposableSingletonsSearchInvoiceScreenKt1, whose instance must itself
     * be a composable function taking a Boolean for this declaration to compile.
     */
    internal val lambda_1: @Composable (Boolean) -> Unit = ComposableSingletonsSearchInvoiceScreenKt1()

    /**
     * Likewise an instance of ComposableSingletonsSearchInvoiceScreenKt2, which must be a
     * composable taking no arguments.
     */
    internal val lambda_2: @Composable () -> Unit = ComposableSingletonsSearchInvoiceScreenKt2()

    // Filled search icon
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "جستجو"
        )
    }

    // RowScope content for BottomCard
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        FabButtons()
    }

    // Rounded search icon
    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.RoundedSearch,
            contentDescription = "جستجو"
        )
    }
}
