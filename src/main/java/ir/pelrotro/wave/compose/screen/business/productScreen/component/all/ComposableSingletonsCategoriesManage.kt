/*
 * A single reusable composable lambda for category management that draws the CreateNewFolder icon,
 * with a literal, non-resource content description.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CreateNewFolder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$CategoriesManageKt` {

    val `lambda$_1854934799`: @Composable () -> Unit = {
        Icon(Icons.Rounded.CreateNewFolder, "Add cat")
    }
}
