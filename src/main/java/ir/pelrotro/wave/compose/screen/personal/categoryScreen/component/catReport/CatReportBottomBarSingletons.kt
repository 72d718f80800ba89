/*
 * Stores four Material icon composables as lambdas in a single object, for the category report's
 * bottom bar: share, print, help and search. Each lambda draws one Icon with a plain Modifier and
 * a fixed Persian content description for accessibility. Keeping the lambdas as object fields
 * means every caller reuses the same instance instead of building a new lambda on each
 * recomposition.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CatReportBottomBarSingletons {
    val shareIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Rounded.Share,
            contentDescription = "اشتراک گذاری",
        )
    }

    val printIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Rounded.Print,
            contentDescription = "چاپ",
        )
    }

    /**
     * The AutoMirrored variant flips horizontally in right-to-left layouts, unlike the other three
     * icons here.
     */
    val helpIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.AutoMirrored.Rounded.Help,
            contentDescription = "راهنمای بخش",
        )
    }

    val searchIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier,
            imageVector = Icons.Filled.Search,
            contentDescription = "جستجو",
        )
    }
}
