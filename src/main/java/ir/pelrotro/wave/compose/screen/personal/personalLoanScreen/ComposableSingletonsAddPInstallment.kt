/*
 * Holds four fixed composable lambdas for the installment form: a localized amount label and three
 * Material icons for note, save and delete. Each is built once as an object property and can be
 * passed to any no-argument composable slot. The icon descriptions are fixed literals, not string
 * resources.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object ComposableSingletonsAddPInstallment {
    internal val amountLabel: @Composable () -> Unit = @Composable {
        // Adds a colon to the localized amount string, which is read from resources at composition
        // so it follows the current locale.
        val amountLabel = "${stringResource(R.string.amount)}:"
        Text(text = amountLabel)
    }

    internal val noteIcon: @Composable () -> Unit = @Composable {
        val icon = Icons.Rounded.Note
        val iconContentDescription = "یادداشت"
        Icon(icon, iconContentDescription)
    }

    internal val saveIcon: @Composable () -> Unit = @Composable {
        val icon = Icons.Rounded.Done
        val iconContentDescription = "ذخیره"
        Icon(icon, iconContentDescription)
    }

    internal val deleteIcon: @Composable () -> Unit = @Composable {
        val icon = Icons.Rounded.Delete
        val iconContentDescription = "حذف"
        Icon(icon, iconContentDescription)
    }
}
