/*
 * Holds three composable lambdas. Each draws one rounded Material icon with a fixed content
 * description, and they are kept as shared fields so callers can pass the same instances into icon
 * slots.
 */
package ir.pelrotro.wave.compose.component.category

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountTree
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Shared icon lambdas for the category top bar actions
internal object ComposableSingletonsTopBar {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Sort, contentDescription = "مرتب سازی")
    }

    /**
     * Draws the account-tree icon.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.AccountTree, contentDescription = "باز/بسته")
    }

    /**
     * Draws the help icon.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Help, contentDescription = "راهنما")
    }
}
