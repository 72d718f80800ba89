package ir.pelrotro.wave.compose.page.setting

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** TopBar action button that opens the invoice print preview screen. */
@Composable
internal fun RowScope.InvoiceSettingTopBarButton(
    context: Context,
    content: @Composable RowScope.() -> Unit,
) {
    // A new click handler is made on each recomposition, and it captures the passed context.
    TextButton(
        onClick = InvoiceSettingPreviewClick(context),
        content = content,
    )
}
