package ir.pelrotro.wave.compose.screen.business.reportScreens

import ir.pelrotro.wave.compose.model.business.OtherReport

internal class OtherReportSmsAction(
    private val screenVM: OtherReportVM,
    private val report: OtherReport?
) : () -> Unit {
    override fun invoke() {
        // Rebuilt on each open so only this report's non-empty numbers are offered; the list may
        // end up empty.
        screenVM.personPhoneNumbersList.clear()
        if (!report?.tel1.isNullOrEmpty())
            screenVM.personPhoneNumbersList.add(report?.tel1)
        if (!report?.tel2.isNullOrEmpty())
            screenVM.personPhoneNumbersList.add(report?.tel2)
        // The selected report is set before the dialog is shown so the panel sees the right row.
        screenVM.selectedRow.value = report
        screenVM.isShowSmsPanelDialog.value = true
    }
}
