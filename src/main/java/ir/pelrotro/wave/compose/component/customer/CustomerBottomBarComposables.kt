/*
 * Keeps bottom-bar icons as composable lambdas on one object, so each caller gets the same shared
 * instance. Most take no arguments, while the sort icon takes a Boolean.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.rounded.FormatListBulleted
import androidx.compose.material.icons.rounded.FormatListNumbered
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

object `ComposableSingletons$CustomerBottomBarKt` {

    internal val printIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Print,
            contentDescription = "پرینت"
        )
    }
    /**
     * Unlike the vector icons, this loads the ic_export_excel drawable through painterResource, so
     * that resource must exist.
     */
    internal val excelIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_export_excel),
            contentDescription = "اکسل"
        )
    }

    /**
     * The Boolean picks the glyph: true draws the numbered list and false the bulleted list. The
     * description stays the same in both cases.
     */
    internal val sortIcon: @Composable (Boolean) -> Unit = {
        Icon(
            imageVector = if (it) {
                Icons.Rounded.FormatListNumbered
            } else {
                Icons.Rounded.FormatListBulleted
            },
            contentDescription = "sort"
        )
    }
    internal val personAddIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.PersonAdd,
            contentDescription = "اضافه"
        )
    }
}
