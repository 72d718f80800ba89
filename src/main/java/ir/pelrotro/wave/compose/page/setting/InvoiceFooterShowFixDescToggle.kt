package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles showing the fixed description on the invoice and stores it. */
internal class InvoiceFooterShowFixDescToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The view model is flipped first and the stored setting then copies it, so both hold the same
     * value.
     */
    override fun invoke() {
        settingVM.showFixDescInvoice.value = !settingVM.showFixDescInvoice.value
        oldSetting.setShowFixDescInvoice(settingVM.showFixDescInvoice.value)
    }
}
