/*
 * Provides delete, done and note icon lambdas for the add-transaction screen. Each is a rounded
 * Material icon with a fixed Persian content description. The object creates each instance once,
 * on first access, and shares it across every recomposition that passes it as slot content. The
 * fields carry descriptive names rather than numbered ones, but they are built the same way as the
 * category screen's lambdas.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming", "ClassName", "ObjectPropertyName", "UNCHECKED_CAST")
object `ComposableSingletons$AddTransactionScreenKt` {
    /**
     * The unchecked cast exposes the composable lambda as a plain function taking the Composer and
     * an Int. That matches the shape a composable slot parameter takes.
     */
    internal val deleteIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 53261109,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.Delete,
                    contentDescription = "حذف",
                )
            },
        ) as (Composer, Int) -> Unit

    /**
     * This shows the same icon and label as lambda_2 in the category screen's object, but it is a
     * separate instance with its own key.
     */
    internal val saveIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1847071585,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.Done,
                    contentDescription = "ذخیره",
                )
            },
        ) as (Composer, Int) -> Unit

    /**
     * The same icon and description appear as noteIcon in the transfer page's object, with a
     * different key.
     */
    internal val noteIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 917409357,
            tracked = false,
            block = @Composable {
                Icon(
                    imageVector = Icons.Rounded.Note,
                    contentDescription = "یادداشت",
                )
            },
        ) as (Composer, Int) -> Unit
}
