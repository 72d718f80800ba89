/*
 * Click action that asks the screen view model to show the Excel report dialog.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class OpenExcelReportDialog(
    private val screenVM: ReceivesScreenVM
) : () -> Unit {
    override fun invoke() {
        screenVM.updateShowExcelReportDialog(true)
    }
}
