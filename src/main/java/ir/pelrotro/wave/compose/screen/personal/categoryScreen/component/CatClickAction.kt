/*
 * Binds a category to its handler as a no-argument click lambda that is remembered and rebuilt
 * only when either key changes.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ir.pelrotro.wave.compose.model.common.Category

@Composable
internal fun CatClickAction(onClicked: (Category) -> Unit, cat: Category): () -> Unit =
    remember(onClicked, cat) {
        {
            onClicked(cat)
        }
    }
