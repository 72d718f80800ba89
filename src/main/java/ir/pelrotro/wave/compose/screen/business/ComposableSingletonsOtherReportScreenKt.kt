/*
 * Holds shared composable lambdas, each created once when the object is first used and then
 * reused, so every reference gets the same instance across recompositions. The first five wrap
 * blocks from separate INSTANCE holders through composableLambdaInstance, each with its own
 * integer key and tracking set to false. The last four are plain lambdas that draw an icon, a
 * divider or FabButtons.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$OtherReportScreenKt` {
    /**
     * The cast gives the returned lambda the function type that callers invoke, here one that
     * takes PaddingValues.
     */
    internal val lambda_1: @Composable (PaddingValues) -> Unit =
        composableLambdaInstance(1279126726, false, `ComposableSingletons$OtherReportScreenKt$1`.INSTANCE)
                as @Composable (PaddingValues) -> Unit

    internal val lambda_2: @Composable (Boolean) -> Unit =
        composableLambdaInstance(1770089236, false, `ComposableSingletons$OtherReportScreenKt$2`.INSTANCE)
                as @Composable (Boolean) -> Unit

    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(555680717, false, `ComposableSingletons$OtherReportScreenKt$3`.INSTANCE)
                as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(1589476966, false, `ComposableSingletons$OtherReportScreenKt$4`.INSTANCE)
                as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit =
        composableLambdaInstance(1351762764, false, `ComposableSingletons$OtherReportScreenKt$5`.INSTANCE)
                as @Composable () -> Unit

    /**
     * The tint is read from MaterialTheme when this runs, so the icon follows whatever color
     * scheme is active.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(Icons.Rounded.Sms, "sms", tint = MaterialTheme.colorScheme.primary)
    }

    /**
     * The LazyItemScope receiver fits this to a lazy list item slot. It draws a full-width 0.5 dp
     * line in the primary color.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        Divider(Modifier.fillMaxWidth(), 0.5.dp, MaterialTheme.colorScheme.primary)
    }

    internal val lambda_8: @Composable RowScope.() -> Unit = {
        FabButtons()
    }

    /**
     * The description is a fixed escaped string, not a resource, so it does not change with
     * locale.
     */
    internal val lambda_9: @Composable () -> Unit = {
        Icon(Icons.Rounded.Search, "\u062c\u0633\u062a\u062c\u0648")
    }
}
