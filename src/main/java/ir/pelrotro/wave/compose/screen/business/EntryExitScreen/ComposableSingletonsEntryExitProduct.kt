/*
 * Provides two shared composable lambdas that each draw one icon with a fixed content description:
 * a rounded print icon and a filled add icon. They are built once as object fields, so every
 * caller reuses the same lambda instance.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object ComposableSingletonsEntryExitProduct {
    val printIconLambda = composableLambdaInstance(
        key = 1337123225, tracked = false,
        block = @Composable {
            Icon(
                Icons.Rounded.Print,
                "\u067e\u0631\u06cc\u0646\u062a",
                modifier = Modifier
            )
        }
    )

    val addIconLambda = composableLambdaInstance(
        key = 2127382611, tracked = false,
        block = @Composable {
            Icon(
                Icons.Filled.Add,
                "\u062c\u062f\u06cc\u062f",
                modifier = Modifier
            )
        }
    )
}
