/*
 * Holds shared composable lambdas, each built once. One passes the PaddingValues it receives to
 * ContentPeriodProfit, one shows SearchPeriodProfitCard only when its Boolean is true, and the
 * rest draw FabButtons or icons.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$PeriodProfitScreenKt` {
    internal val lambda_1: @Composable (PaddingValues) -> Unit = {
        ContentPeriodProfit(it)
    }

    internal val lambda_2: @Composable (Boolean) -> Unit = {
        if (it) {
            SearchPeriodProfitCard()
        }
    }

    internal val lambda_3: @Composable RowScope.() -> Unit = {
        FabButtons()
    }

    internal val lambda_4: @Composable () -> Unit = {
        Icon(Icons.Rounded.Search, "\u062c\u0633\u062a\u062c\u0648")
    }

    internal val lambda_5: @Composable () -> Unit = {
        Icon(Icons.Rounded.Share, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc")
    }

    /**
     * Same description as lambda_4, but with the filled icon style instead of rounded.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, "\u062c\u0633\u062a\u062c\u0648")
    }
}
