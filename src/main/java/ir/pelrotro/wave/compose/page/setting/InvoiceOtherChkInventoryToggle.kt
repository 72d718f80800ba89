/*
 * Flips the inventory check flag in the view model, then saves the flipped value.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the inventory check and stores it. */
internal class InvoiceOtherChkInventoryToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        // For example, false becomes true, and true is stored.
        settingVM.chkInventory.value = !settingVM.chkInventory.value
        oldSetting.setChkInventory(settingVM.chkInventory.value)
    }
}
