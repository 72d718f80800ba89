/*
 * Composes MoeenExcelDialog only while the caller passes show as true; when it is false nothing is
 * emitted, so the dialog leaves the screen.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.MoeenExcelDialog

object ExcelDialogLambda {

    @Composable
    operator fun invoke(show: Boolean) {
        if (show) {
            MoeenExcelDialog()
        }
    }
}
