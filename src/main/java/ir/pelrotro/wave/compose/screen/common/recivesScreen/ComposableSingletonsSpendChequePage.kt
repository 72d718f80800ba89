/*
 * Holds three composable lambdas as singleton fields: two icons and one empty row-scoped slot,
 * each created once and reused.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$SpendChequePageKt` {
    /**
     * Shows the auto-mirrored rounded Note icon, which flips in right-to-left layouts.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$1935031970`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.Note,
                contentDescription = "یادداشت"
            )
        }

    /**
     * Draws nothing, so passing it fills a row-scoped slot with no content.
     */
    internal val `lambda$2064802946`: @Composable RowScope.() -> Unit = {}

    /**
     * Shows the rounded Done icon with a fixed content description.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$178496478`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Done,
                contentDescription = "ذخیره"
            )
        }
}
