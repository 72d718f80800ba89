package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the per-row price discount and stores it in the invoice prefs. */
internal class InvoiceRowsDiscountRowPriceToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The flag is flipped first so slot 4 gets the new value, stored as 1 for on and 0 for off.
     */
    override fun invoke() {
        settingVM.activeDiscountRowPrice.value = !settingVM.activeDiscountRowPrice.value
        // The full prefs array is rewritten with only slot 4 changed, so the other flags are kept.
        val factorPrefs = oldSetting.factorPrefs
        // Slot 4 of the invoice prefs holds the per-row price discount flag.
        factorPrefs[4] =
            if (settingVM.activeDiscountRowPrice.value) 1 else 0
        oldSetting.putFactorPrefs(factorPrefs)
    }
}
