/*
 * Shows a long toast with a fixed message, using the given context, when reading a spreadsheet
 * fails.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.widget.Toast

internal fun showImportExcelReadError(context: Context) {
    Toast.makeText(
        context,
        "خطا در خواندن فایل اکسل",
        Toast.LENGTH_LONG
    ).show()
}
