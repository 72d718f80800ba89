package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the per-row percent discount and stores it in the invoice prefs. */
internal class InvoiceRowsDiscountRowPercentToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The flag is flipped first so slot 5 gets the new value, stored as 1 for on and 0 for off.
     */
    override fun invoke() {
        settingVM.activeDiscountRowPercent.value = !settingVM.activeDiscountRowPercent.value
        // The full prefs array is rewritten with only slot 5 changed, so the other flags are kept.
        val factorPrefs = oldSetting.factorPrefs
        // Slot 5 of the invoice prefs holds the per-row percent discount flag.
        factorPrefs[5] =
            if (settingVM.activeDiscountRowPercent.value) 1 else 0
        oldSetting.putFactorPrefs(factorPrefs)
    }
}
