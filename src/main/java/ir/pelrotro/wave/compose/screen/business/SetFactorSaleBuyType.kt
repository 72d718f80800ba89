/*
 * Callback that writes each FactorAndKalaType it receives into screenVm's factorSaleBuyType value,
 * as given and with no check against the current value.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.component.core.FactorAndKalaType

class SetFactorSaleBuyType(private val screenVm: BuyAndSellReportVM) :
    (FactorAndKalaType) -> Unit {
    override fun invoke(it: FactorAndKalaType) {
        screenVm.factorSaleBuyType.value = it
    }
}
