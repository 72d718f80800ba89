/*
 * Holds two composable lambdas as fields of a singleton object, so each is created once and the
 * same instance is reused wherever it is passed.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowLeft
import androidx.compose.material.icons.automirrored.rounded.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ReceivePageKt` {
    /**
     * The LazyItemScope receiver lets it be used as an item inside a lazy list; it places a fixed
     * 45 by 45 dp empty square there.
     */
    internal val `lambda$1123988724`: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.size(45.dp)) }

    /**
     * The Boolean argument picks the arrow: true draws ArrowRight and false draws ArrowLeft. The
     * auto-mirrored variants also flip in right-to-left layouts.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda$723235739`: @Composable (Boolean) -> Unit =
        { it: Boolean ->
            Icon(
                imageVector = if (it) Icons.AutoMirrored.Rounded.ArrowRight else Icons.AutoMirrored.Rounded.ArrowLeft,
                contentDescription = "جزئیات"
            )
        }
}
