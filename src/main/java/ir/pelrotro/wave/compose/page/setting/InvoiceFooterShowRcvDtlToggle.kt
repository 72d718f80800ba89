package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles showing the receipt details on the invoice and stores it. */
internal class InvoiceFooterShowRcvDtlToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The view model is flipped first and the stored setting then copies it, so both hold the same
     * value.
     */
    override fun invoke() {
        settingVM.showRcvDtlInvoice.value = !settingVM.showRcvDtlInvoice.value
        oldSetting.setShowRcvDtlInvoice(settingVM.showRcvDtlInvoice.value)
    }
}
