/*
 * Stores a search icon and a row-scoped lambda that renders FabButtons, each kept as one reusable
 * value for the report's search card slots.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CatReportSearchCardSingletons {
    val searchIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Rounded.Search,
            contentDescription = "جستجو",
        )
    }

    /**
     * The RowScope receiver lets this be passed where row content is expected; it only delegates
     * to FabButtons.
     */
    val fabButtons: @Composable RowScope.() -> Unit = {
        FabButtons()
    }
}
