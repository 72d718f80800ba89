/*
 * Supplies the fixed labels and icons of the category-ordering dialog as composable lambdas held
 * in object vals, each built once on first use. Labels take a RowScope receiver and the back icon
 * takes an AnimatedVisibilityScope receiver, so each fits the slot it is passed to; the rest take
 * none. Text comes from string resources, resolved at composition for the current locale.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

@Suppress("ktlint:standard:filename")
internal object ComposableSingletonsOrderCatsDialog {
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    val finishOrderingLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.finish_ordering))
    }

    val orderMainCategoriesLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.order_main_categories))
    }

    /**
     * Renders the same string as saveLabel; the two are separate instances with identical output.
     */
    val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save))
    }

    val saveLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.save))
    }

    /**
     * Auto-mirrored, so the arrow flips in right-to-left layouts; the null description marks it as
     * decorative for accessibility.
     */
    val backIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
            contentDescription = null,
        )
    }

    val sortIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Style, contentDescription = "مرتب سازی دسته‌ها")
    }

    val sortingText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sorting),
            style = MaterialTheme.typography.titleSmall,
        )
    }

    /**
     * Same icon and description as sortIcon, kept as its own instance.
     */
    val sortIconAlt: @Composable () -> Unit = {
        Icon(Icons.Rounded.Style, contentDescription = "مرتب سازی دسته‌ها")
    }

    val sortingTextAlt: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sorting),
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
