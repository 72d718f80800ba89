/*
 * Holds ready-made composable lambdas for the exclude-words dialogs, which pass them into slots
 * such as titles, labels, icons and button contents. Each value is built once by
 * composableLambdaInstance when the object is first accessed, so every dialog that reads a field
 * gets the same lambda instance rather than a new one on each recomposition. The integer key
 * passed with each identifies that lambda's group in the composition and differs from field to
 * field. The casts give each result either a plain composable function type or a RowScope
 * extension type, to match the slot it is handed to.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R

/**
 * Shared composable lambdas (titles, icons and button labels) used by the exclude-words dialogs.
 */
@Suppress("FunctionName", "ktlint:standard:function-naming", "MatchingDeclarationName", "UNCHECKED_CAST")
internal object ComposableSingletonsAddExcludeWordsDialogKt {
    /**
     * Renders nothing; it fills a slot that requires a composable lambda when the dialog has
     * nothing to show there.
     */
    internal val emptyContent: @Composable () -> Unit = composableLambdaInstance(
        key = -1931284110,
        tracked = false,
    ) @Composable {
    } as @Composable () -> Unit

    /**
     * The RowScope receiver is accepted and ignored; it exists only so the type matches button
     * content slots, which are RowScope extensions. yesButtonText and cancelButtonText follow the
     * same pattern.
     */
    internal val closeButtonText = composableLambdaInstance(
        key = 1563205139,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(stringResource(R.string.close), color = MaterialTheme.colorScheme.onSurface)
        },
    ) as @Composable RowScope.() -> Unit

    /**
     * The icon content descriptions in this object are literal strings that reach accessibility
     * services as written, while visible text comes from string resources.
     */
    internal val addCircleIcon: @Composable () -> Unit = composableLambdaInstance(
        key = 1184686351,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.Rounded.AddCircle,
            contentDescription = "add_circle",
        )
    } as @Composable () -> Unit

    /**
     * Both dialog titles take titleSmall from the current MaterialTheme, so they follow any theme
     * set around the dialog.
     */
    internal val addExcludedWordsTitle: @Composable () -> Unit = composableLambdaInstance(
        key = 791687406,
        tracked = false,
    ) @Composable {
        Text(
            style = MaterialTheme.typography.titleSmall,
            text = stringResource(R.string.add_excluded_words),
        )
    } as @Composable () -> Unit

    internal val excludedWordsLabel: @Composable () -> Unit = composableLambdaInstance(
        key = -1716678700,
        tracked = false,
    ) @Composable {
        Text(
            text = stringResource(R.string.excluded_words),
        )
    } as @Composable () -> Unit

    /**
     * Modifier order matters here: clip comes before background, so the primary fill takes the 8
     * dp rounded shape. Padding comes after background, so the 12 by 6 dp space sits inside the
     * filled pill rather than around it. The onPrimary text colour is drawn on that fill.
     */
    internal val addButtonText = composableLambdaInstance(
        key = -485224198,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                text = stringResource(R.string.add),
            )
        },
    ) as @Composable RowScope.() -> Unit

    internal val yesButtonText = composableLambdaInstance(
        key = 524672489,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.yes),
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
    ) as @Composable RowScope.() -> Unit

    internal val cancelButtonText = composableLambdaInstance(
        key = 157179296,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.cancel),
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
    ) as @Composable RowScope.() -> Unit

    internal val deleteIcon: @Composable () -> Unit = composableLambdaInstance(
        key = -1215606161,
        tracked = false,
    ) @Composable {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = "delete_circle",
        )
    } as @Composable () -> Unit

    internal val deleteExcludedWordsTitle: @Composable () -> Unit = composableLambdaInstance(
        key = -513671568,
        tracked = false,
    ) @Composable {
        Text(
            style = MaterialTheme.typography.titleSmall,
            text = stringResource(R.string.delete_excluded_words),
        )
    } as @Composable () -> Unit

    /**
     * Body text for the delete confirmation: one right-aligned text inside a full-width column.
     */
    internal val deleteExcludedWordsDescription: @Composable () -> Unit = composableLambdaInstance(
        key = 188263025,
        tracked = false,
    ) @Composable {
        // remember keeps the scroll position across recompositions. With verticalScroll, a
        // description taller than the space the dialog gives it can be scrolled.
        val verticalScrollState = rememberScrollState()
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(verticalScrollState),
            verticalArrangement = Arrangement.spacedBy(7.dp),
        ) {
            // TextAlign.Right pins the text to the right edge whatever the layout direction,
            // unlike TextAlign.End, which follows the layout direction.
            Text(
                text = stringResource(R.string.delete_excluded_words_description),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Right,
            )
        }
    } as @Composable () -> Unit
}
