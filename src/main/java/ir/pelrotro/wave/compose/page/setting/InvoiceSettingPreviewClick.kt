/*
 * Starts the preview activity from the given context when invoked.
 */
package ir.pelrotro.wave.compose.page.setting

import android.content.Context
import android.content.Intent

import ir.pelrotro.wave.compose.activity.PreviewInvoiceSettingsActivity

/** Launches the [PreviewInvoiceSettingsActivity] for the invoice-print preview. */
internal class InvoiceSettingPreviewClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        // An explicit intent names the preview activity class directly and carries no extras.
        context.startActivity(Intent(context, PreviewInvoiceSettingsActivity::class.java))
    }
}
