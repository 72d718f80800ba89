package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared composable contents used by the A2 search card.
 */
internal object ComposableSingletonsSearchA2CardKt {
    /**
     * Search icon.
     */
    @JvmField
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "جستجو",
        )
    }

    /**
     * Bottom card content holding the fab buttons.
     */
    @JvmField
    internal val fabButtonsContent: @Composable RowScope.() -> Unit = {
        FabButtons()
    }
}
