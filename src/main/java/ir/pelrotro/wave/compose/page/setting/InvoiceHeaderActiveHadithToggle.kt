package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the hadith flag of the invoice header and stores it. */
internal class InvoiceHeaderActiveHadithToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The flag is flipped in the view model first and the setting stores that new value.
     */
    override fun invoke() {
        settingVM.activeHadith.value = !settingVM.activeHadith.value
        oldSetting.setActiveHadith(settingVM.activeHadith.value)
    }
}
