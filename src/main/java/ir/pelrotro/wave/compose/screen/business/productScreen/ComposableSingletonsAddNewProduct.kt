/*
 * Holds the add-product screen's composable lambdas as fields of one object, so each lambda is
 * created once and the same instance can be passed to any content slot that expects it. The
 * receiver type of each field decides where it can be used: AnimatedVisibilityScope fields go into
 * animated-visibility content, RowScope and ColumnScope fields into row or column content, and
 * plain fields into icon or title slots. Most fields stand alone, but `lambda$1437676673` reuses
 * `lambda$559821769` as its card content.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.productScreen.component.add.ProductCodeDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.add.ProductPriceInfo

/**
 * Shared composable lambdas used by the add-product screen.
 */
object `ComposableSingletons$AddNewProductKt` {
    /**
     * Runs ProductCodeDialog inside an AnimatedVisibilityScope, so it appears and disappears with
     * that scope's enter and exit transitions.
     */
    internal val `lambda$1642428242`: @Composable AnimatedVisibilityScope.() -> Unit = {
        ProductCodeDialog()
    }

    /**
     * Lays out a text and then a Done icon side by side in a row, with the text in the theme's
     * error color; the icon's second argument is its accessibility content description.
     */
    internal val `lambda$1076357134`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.yes), color = MaterialTheme.colorScheme.error)
        Icon(Icons.Rounded.Done, "\u062d\u0630\u0641")
    }

    /**
     * Matches `lambda$1076357134` with a text-then-icon row, but uses R.string.no, the default
     * text color and a Cancel icon.
     */
    internal val `lambda$_758071625`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.no))
        Icon(Icons.Rounded.Cancel, "\u0644\u063a\u0648")
    }

    internal val `lambda$1673575153`: @Composable ColumnScope.() -> Unit = {
        ProductBaseInfo()
    }

    /**
     * This lambda and `lambda$212203050` differ only in ProductPriceInfo's first argument, which
     * is false here and true there; both pass null and true for the other two arguments.
     */
    internal val `lambda$_794719639`: @Composable ColumnScope.() -> Unit = {
        ProductPriceInfo(false, null, true)
    }

    internal val `lambda$212203050`: @Composable ColumnScope.() -> Unit = {
        ProductPriceInfo(true, null, true)
    }

    internal val `lambda$559821769`: @Composable ColumnScope.() -> Unit = {
        ProductStockInfo()
    }

    /**
     * Passes the existing `lambda$559821769` field as the card content, so ProductStockInfo sits
     * inside a WaveShadowCard that is padded 7 dp on every side and fills the available width.
     */
    internal val `lambda$1437676673`: @Composable AnimatedVisibilityScope.() -> Unit = {
        WaveShadowCard(Modifier.padding(7.dp).fillMaxWidth(), content = `lambda$559821769`)
    }

    internal val `lambda$290944845`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.Note, "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a")
    }

    internal val `lambda$_1631491296`: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Rounded.Help, "last code")
    }

    internal val `lambda$2054169601`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Add, "add")
    }

    internal val `lambda$1519894680`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Remove, "remove")
    }

    /**
     * Has the same icon and description as `lambda$1519894680`, but it is a separate field and a
     * separate instance.
     */
    internal val `lambda$954712574`: @Composable () -> Unit = {
        Icon(Icons.Rounded.Remove, "remove")
    }

    /**
     * Stretches the title to full width with TextAlign.Start, so the text lines up with the
     * layout's start edge, which is the right edge in right-to-left layouts.
     */
    internal val `lambda$383008381`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.defined_products),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
