package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles showing the product code in rows and stores it in the invoice prefs. */
internal class InvoiceRowsProductCodeToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The flag is flipped first so slot 6 gets the new value, stored as 1 for on and 0 for off.
     */
    override fun invoke() {
        settingVM.activeProductCode.value = !settingVM.activeProductCode.value
        // The full prefs array is rewritten with only slot 6 changed, so the other flags are kept.
        val factorPrefs = oldSetting.factorPrefs
        // Slot 6 of the invoice prefs holds the product code flag.
        factorPrefs[6] =
            if (settingVM.activeProductCode.value) 1 else 0
        oldSetting.putFactorPrefs(factorPrefs)
    }
}
