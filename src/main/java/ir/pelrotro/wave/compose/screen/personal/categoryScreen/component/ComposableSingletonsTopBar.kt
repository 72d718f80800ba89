/*
 * Provides the three top bar icons as composable lambdas kept in object vals, so each is created
 * once and reused. Their descriptions are literal strings, so they do not follow the app locale.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material.icons.rounded.AccountTree
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:filename")
internal object ComposableSingletonsTopBar {
    val helpIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.Help, contentDescription = "راهنما")
    }

    val sortIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.Sort, contentDescription = "مرتب سازی")
    }

    /**
     * Not auto-mirrored, unlike the other two icons.
     */
    val treeIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.AccountTree, contentDescription = "باز/بسته")
    }
}
