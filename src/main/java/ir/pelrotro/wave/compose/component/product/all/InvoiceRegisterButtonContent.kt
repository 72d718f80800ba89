/*
 * Supplies an icon followed by a fixed Persian label, for use as the inner content of a row-based
 * container such as a button.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Newspaper
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The RowScope receiver means it can only be called inside a Row scope, which places the icon and
 * the text side by side.
 */
@Composable
fun RowScope.InvoiceRegisterButtonContent() {
    Icon(
        imageVector = Icons.Rounded.Newspaper,
        contentDescription = "newspaper"
    )
    Text(text = "ثبت فاکتور")
}
