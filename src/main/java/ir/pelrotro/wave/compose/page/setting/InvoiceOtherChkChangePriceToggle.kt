/*
 * Inverts the price change check in the view model and writes the result to the setting store.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the price change check and stores it. */
internal class InvoiceOtherChkChangePriceToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.chkChangePrice.value = !settingVM.chkChangePrice.value
        // Runs after the flip so the new value is stored.
        oldSetting.setChkChangePrice(settingVM.chkChangePrice.value)
    }
}
