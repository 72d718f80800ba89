/*
 * Handles the call action for one report. With both numbers present, it puts them in the view
 * model's phone list and sets the flag that shows the number dialog. With only one number, it
 * passes that number straight to callPhoneNumber.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import ir.pelrotro.wave.compose.model.business.OtherReport

internal class OtherReportCallAction(
    private val report: OtherReport?,
    private val screenVM: OtherReportVM,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val tel1 = report?.tel1
        val tel2 = report?.tel2
        // Null and empty numbers both count as missing, so a report with neither number does
        // nothing.
        if (!tel1.isNullOrEmpty() && !tel2.isNullOrEmpty()) {
            screenVM.personPhoneNumbersList.clear()
            screenVM.personPhoneNumbersList.add(tel1)
            screenVM.personPhoneNumbersList.add(tel2)
            screenVM.isShowPhoneNumberDialog.value = true
        } else if (!tel1.isNullOrEmpty()) {
            callPhoneNumber(context, tel1)
        } else if (!tel2.isNullOrEmpty()) {
            callPhoneNumber(context, tel2)
        }
    }
}
