package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import ir.pelrotro.wave.compose.model.business.OtherReport

/**
 * Click handler for a report's call action. With both numbers present the user picks one in a
 * dialog; with one it is dialed directly; with none, or a null report, nothing happens.
 */
internal class OtherReportCallAction(
    private val report: OtherReport?,
    private val screenVM: OtherReportVM,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (!report?.tel1.isNullOrEmpty() && !report?.tel2.isNullOrEmpty()) {
            // Cleared first so numbers from a previously opened report never remain in the choice
            // list.
            screenVM.personPhoneNumbersList.clear()
            screenVM.personPhoneNumbersList.add(report?.tel1)
            screenVM.personPhoneNumbersList.add(report?.tel2)
            screenVM.isShowPhoneNumberDialog.value = true
        } else if (!report?.tel1.isNullOrEmpty()) {
            callPhoneNumber(context, report?.tel1)
        } else if (!report?.tel2.isNullOrEmpty()) {
            callPhoneNumber(context, report?.tel2)
        }
    }
}
