/*
 * Inverts the in-memory auto-save flag, then persists the new value, keeping screen and store
 * equal.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles auto-saving on leaving the invoice and stores it. */
internal class InvoiceOtherAutoSaveBackFactorToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.autoSaveBackFactor.value = !settingVM.autoSaveBackFactor.value
        // Reads back the already-inverted value, so the store receives the new state.
        oldSetting.setAutoSaveBackFactor(settingVM.autoSaveBackFactor.value)
    }
}
