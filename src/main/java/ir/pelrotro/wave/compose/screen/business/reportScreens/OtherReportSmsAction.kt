/*
 * Fills the view model's phone list with the report's non-empty numbers, marks the report as the
 * selected row, then shows the SMS panel.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import ir.pelrotro.wave.compose.model.business.OtherReport

internal class OtherReportSmsAction(
    private val screenVM: OtherReportVM,
    private val report: OtherReport?
) : () -> Unit {
    override fun invoke() {
        // Cleared first so a previous report's numbers never linger; the list may stay empty.
        screenVM.personPhoneNumbersList.clear()
        val tel1 = report?.tel1
        val tel2 = report?.tel2
        if (!tel1.isNullOrEmpty())
            screenVM.personPhoneNumbersList.add(tel1)
        if (!tel2.isNullOrEmpty())
            screenVM.personPhoneNumbersList.add(tel2)
        screenVM.selectedRow.value = report
        screenVM.isShowSmsPanelDialog.value = true
    }
}
