/*
 * Holds ready-made composable lambdas that supply the icons, field labels and button contents of a
 * sheet for adding invoice rows. Each is a val built once, so callers hand the same lambda
 * instance to their slots on every recomposition instead of creating a new one. None reads state;
 * text comes from string resources resolved during composition, so it follows the current
 * configuration. Every element carries sentryTag("<anonymous>") for Sentry's Compose
 * instrumentation.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Being an object, it is initialized on first access, and its internal members are visible only
 * inside this module.
 */
internal object ComposableSingletonsAddInvoiceRowSheet {

    /**
     * Content descriptions in this object are literal strings, not resources, so they stay fixed
     * whatever the locale.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Close, "close", Modifier.sentryTag("<anonymous>"))
    }

    /**
     * Uses the same Add icon as saveAndNewButtonContent, told apart only by its own description
     * literal.
     */
    internal val newProductIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Add,
            "\u0645\u062d\u0635\u0648\u0644 \u062c\u062f\u06cc\u062f",
            Modifier.sentryTag("<anonymous>")
        )
    }

    internal val personHistoryIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Person, "person history", Modifier.sentryTag("<anonymous>"))
    }

    internal val historyIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.History, "history", Modifier.sentryTag("<anonymous>"))
    }

    internal val discountPerUnitLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.discount_per_unit), Modifier.sentryTag("<anonymous>"))
    }

    internal val descriptionLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.invoice_row_description), Modifier.sentryTag("<anonymous>"))
    }

    internal val unitPriceLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.unit_price), Modifier.sentryTag("<anonymous>"))
    }

    // Shows "-" instead of the error text
    internal val rowSumText: @Composable AnimatedContentScope.(String) -> Unit = {
        Text(
            if (it == stringResource(R.string.error)) "-" else it,
            Modifier.sentryTag("<anonymous>"),
            maxLines = 3
        )
    }

    /**
     * The RowScope receiver fits Row-based slots such as button content; icon and text appear side
     * by side in call order.
     */
    internal val saveAndCloseButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Done, "save", Modifier.sentryTag("<anonymous>"))
        Text(stringResource(R.string.save_and_close), Modifier.sentryTag("<anonymous>"))
    }

    internal val saveAndNewButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Add, "save & new", Modifier.sentryTag("<anonymous>"))
        Text(stringResource(R.string.save_and_new), Modifier.sentryTag("<anonymous>"))
    }

    /**
     * Same label as saveAndNewButtonContent; only the scanner icon marks the barcode variant.
     */
    internal val saveAndNewWithBarcodeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.QrCodeScanner, "save & new with barcoe", Modifier.sentryTag("<anonymous>"))
        Text(stringResource(R.string.save_and_new), Modifier.sentryTag("<anonymous>"))
    }

    /**
     * Text only, with no leading icon.
     */
    internal val yesButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.yes), Modifier.sentryTag("<anonymous>"))
    }

    internal val editProductButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.edit_product), Modifier.sentryTag("<anonymous>"))
    }
}
