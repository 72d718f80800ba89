/*
 * A click handler that fires an ACTION_VIEW intent on a fixed download address for the sample
 * spreadsheet. The system chooses which app handles that URI.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

internal class OpenExcelTemplate(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        val intent =
            Intent(Intent.ACTION_VIEW)
        intent.data = Uri
            .parse("http://dl.files.example/site_files/android_excel_template/customerFromExcel_temp.xls")
        // No extra start options are passed.
        ContextCompat.startActivity(context, intent, null)
    }
}
