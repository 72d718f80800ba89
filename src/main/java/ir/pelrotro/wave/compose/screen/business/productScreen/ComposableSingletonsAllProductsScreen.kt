/*
 * Keeps the product list screen's composable lambdas as fields of one object, so each is built
 * once and reused. One RowScope lambda places an icon before a text in a row. The rest are
 * icon-only slot contents.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * Shared composable lambdas used by the product list screen.
 */
object `ComposableSingletons$AllProductsScreenKt` {
    /**
     * The Refresh icon comes first, so the row draws it before the change_group text.
     */
    internal val `lambda$741444719`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Refresh, "refresh")
        Text(stringResource(R.string.change_group))
    }

    /**
     * Tints the Delete icon with the theme's error color.
     */
    internal val `lambda$_453226169`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, "\u062d\u0630\u0641", tint = MaterialTheme.colorScheme.error)
    }

    /**
     * Loads a drawable resource through painterResource instead of using a vector from Icons.
     */
    internal val `lambda$1690257992`: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_export_excel), "\u0627\u06a9\u0633\u0644")
    }

    internal val `lambda$_461225143`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Print, "\u062c\u0627\u067e \u0648 pdf")
    }
}
