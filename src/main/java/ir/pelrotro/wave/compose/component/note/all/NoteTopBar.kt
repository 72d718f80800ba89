/*
 * Draws a centered top app bar with a back arrow on the navigation side and a sort icon among the
 * actions. Taps go straight to the two callbacks, so the bar holds no state and the caller decides
 * what back and sort do. Because the layout is forced left-to-right, a right-to-left locale still
 * shows the back arrow on the left and the sort icon on the right.
 */
package ir.pelrotro.wave.compose.component.note.all

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@ExperimentalMaterial3Api
@Composable
public fun NoteTopBar(onSortClick: () -> Unit, onBackClick: () -> Unit) {
    // The bar is always laid out left-to-right, whatever the app's locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The title comes from a lambda held in an object outside this function, so it is not
        // rebuilt on each recomposition.
        CenterAlignedTopAppBar(
            title = `ComposableSingletons$NoteTopBarKt`.lambda_1,
            navigationIcon = {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = "بازگشت",
                    modifier = Modifier.clickable { onBackClick() }
                )
            },
            actions = {
                Icon(
                    imageVector = Icons.Rounded.Sort,
                    contentDescription = "مرتب سازی",
                    modifier = Modifier.clickable { onSortClick() }
                )
            }
        )
    }
}
