package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * Composable singletons for AddRowButtons composable functions
 */
internal object ComposableSingletonsAddRowButtonsKt {
    /* A composable lambda expression used to display the "New Row" button. */
    val newRowText: @Composable () -> Unit = @Composable {
        // The label is read through stringResource on each composition, so it follows the current
        // locale and configuration rather than being fixed when the object is created.
        Text(
            text = stringResource(R.string.new_row)
        )
    }

    /* A composable lambda expression used to display the "New Row" button's icon. */
    val newRowIcon: @Composable () -> Unit = @Composable {
        // contentDescription is null because the adjacent "New Row" text already names the action;
        // accessibility services skip the icon and don't announce it twice.
        Icon(
            imageVector = Icons.Rounded.Add, contentDescription = null
        )
    }

    /* A composable lambda expression used to display the "Register with Barcode" button. */
    val registerWithBarcodeText: @Composable () -> Unit = @Composable {
        // The text comes from a string resource, so translations apply without changing this
        // lambda.
        Text(
            text = stringResource(R.string.register_with_barcode)
        )
    }

    /* A composable lambda expression used to display the "Register with Barcode" button's icon. */
    val registerWithBarcodeIcon: @Composable () -> Unit = @Composable {
        // The null description leaves the barcode label beside it as the only spoken name for this
        // button.
        Icon(
            imageVector = Icons.Rounded.QrCodeScanner, contentDescription = null
        )
    }
}
