package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the composable lambdas used by `ReceiveBottomBar`.
 */
internal object ComposableSingletonsReceiveBottomBarKt {

    /** The search icon. */
    val receiveBottomBarSearchIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "\u062c\u0633\u062a\u062c\u0648"
        )
    }

    /** Renders `ReceiveTypeSelector` when visible, nothing otherwise. */
    val receiveBottomBarTypeSelector: @Composable ((Boolean) -> Unit) = { visible ->
        if (visible) {
            // A plain Modifier gives the selector no size, padding or other layout changes, so
            // whatever placement it has comes from its own code or from the parent that shows this
            // lambda.
            ReceiveTypeSelector(Modifier)
        }
    }

    /** Renders `ReceiveStatusSelector` when visible, nothing otherwise. */
    val receiveBottomBarStatusSelector: @Composable ((Boolean) -> Unit) = { visible ->
        if (visible) {
            // As with the type selector, only an empty Modifier is passed, and this lambda emits
            // nothing at all when visible is false, so the slot takes no space.
            ReceiveStatusSelector(Modifier)
        }
    }

    /** The add icon for a new entry. */
    val receiveBottomBarAddIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "\u062b\u0628\u062a \u062c\u062f\u06cc\u062f"
        )
    }
}
