/*
 * Holds the A2 report bottom bar's icon contents as composable lambdas, each created once as a
 * field of a singleton object. Excel and print are plain icons. The search lambda takes an
 * AnimatedContentScope receiver and a Boolean, so it can serve as AnimatedContent content keyed on
 * a progress flag.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

/**
 * Shared composable contents used by the A2 report bottom bar.
 */
internal object ComposableSingletonsA2BottomBarKt {
    /**
     * Excel export icon.
     */
    @JvmField
    internal val excelIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_export_excel),
            contentDescription = "Excel",
        )
    }

    /**
     * Print icon.
     */
    @JvmField
    internal val printIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Print,
            contentDescription = "Print",
        )
    }

    /**
     * Shows a small progress indicator while searching, otherwise the search icon.
     */
    @JvmField
    internal val searchProgressIcon: @Composable AnimatedContentScope.(Boolean) -> Unit = { progress ->
        if (progress) {
            // Modifier.scale(0.6f) draws the spinner at 60% of its default size but leaves its
            // measured layout size unchanged.
            CircularProgressIndicator(
                modifier = Modifier.scale(0.6f),
            )
        } else {
            // When progress is false the static search icon shows instead, with "Search" as its
            // accessibility label.
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search",
            )
        }
    }
}
