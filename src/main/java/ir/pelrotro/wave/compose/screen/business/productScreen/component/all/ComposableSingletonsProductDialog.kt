/*
 * Four label lambdas for actions in the product dialog: edit, share, purchase and sale details,
 * and barcode printing. Each one resolves a string resource and uses the RowScope receiver so it
 * can fill a row-shaped slot.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object `ComposableSingletons$ProductDialogKt` {

    /**
     * Only fontSize is taken from labelSmall, so weight, letter spacing and line height still come
     * from the surrounding text style; the three lambdas below follow the same rule.
     */
    val `lambda$_375881111`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.edit),
            fontSize = MaterialTheme.typography.labelSmall.fontSize
        )
    }

    val `lambda$_2039780906`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.share2),
            fontSize = MaterialTheme.typography.labelSmall.fontSize
        )
    }

    val `lambda$_647935705`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.purchase_sale_details),
            fontSize = MaterialTheme.typography.labelSmall.fontSize
        )
    }

    val `lambda$_1510349040`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.print_barcode),
            fontSize = MaterialTheme.typography.labelSmall.fontSize
        )
    }
}
