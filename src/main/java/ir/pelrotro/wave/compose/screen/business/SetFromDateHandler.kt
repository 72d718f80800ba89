/*
 * Callback that stores the picked string, null included, into OtherReportVM.fromDate without any
 * parsing or checking.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM

private class SetFromDateHandler(private val screenVM: OtherReportVM) : Function1<String?, Unit> {
    public override fun invoke(s: String?) {
        screenVM.fromDate.value = s
    }
}
