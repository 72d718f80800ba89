/*
 * Prebuilt composable lambdas for the product list bottom bar: fixed icons and labels, plus two
 * lambdas that take a value and pick an icon from it. Each is a val on a Kotlin object, so it is
 * created once when the object loads, and every read returns that same lambda instance.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.PlaylistAddCheck
import androidx.compose.material.icons.automirrored.rounded.ViewList
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Apps
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material.icons.rounded.PlaylistRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object `ComposableSingletons$AllProductBottomBarKt` {

    val `lambda$_2103900668`: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, "add")
    }

    /**
     * When show is true the icon is PlaylistRemove, and when false it is PlaylistAddCheck; the
     * content description is the same in both cases.
     */
    val `lambda$1825426228`: @Composable (Boolean) -> Unit = { show ->
        Icon(
            if (show) Icons.Rounded.PlaylistRemove else Icons.AutoMirrored.Rounded.PlaylistAddCheck,
            "check items"
        )
    }

    // Icon follows the current number of display columns
    val `lambda$989149971`: @Composable (Int) -> Unit = { column ->
        Icon(
            when (column) {
                // A column value of 2 gives the GridView icon.
                2 -> Icons.Rounded.GridView
                // A value of 3 gives Apps, and any other value, including 0, 1 or a negative
                // number, falls through to ViewList.
                3 -> Icons.Rounded.Apps
                else -> Icons.AutoMirrored.Rounded.ViewList
            },
            "displayMode"
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a row-shaped content slot, where the icon and
     * the text from R.string.register_invoice2 are laid out side by side.
     */
    val `lambda$_652984602`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Newspaper, "newspaper")
        Text(stringResource(R.string.register_invoice2))
    }

    val `lambda$_1902043500`: @Composable () -> Unit = {
        Text(stringResource(R.string.register_selection))
    }

    val `lambda$1424962867`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Done, "done")
    }
}
