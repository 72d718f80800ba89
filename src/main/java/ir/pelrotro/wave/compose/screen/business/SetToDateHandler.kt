/*
 * Callback that stores the picked string, null included, into OtherReportVM.toDate without any
 * parsing or checking.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM

private class SetToDateHandler(private val screenVM: OtherReportVM) : Function1<String?, Unit> {
    public override fun invoke(s: String?) {
        screenVM.toDate.value = s
    }
}
