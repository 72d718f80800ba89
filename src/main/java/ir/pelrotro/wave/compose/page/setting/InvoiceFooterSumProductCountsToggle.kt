package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

/** Toggles the sum-of-product-counts flag and stores it in the invoice prefs. */
internal class InvoiceFooterSumProductCountsToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    /**
     * The in-memory state is flipped first, so the value written below is the new one.
     */
    override fun invoke() {
        settingVM.activeSumProductCounts.value =
            !settingVM.activeSumProductCounts.value
        // The whole prefs array is read, one slot changed and written back, so the other slots
        // keep their stored values.
        val factorPrefs = oldSetting.factorPrefs
        // Slot 7 of the invoice prefs holds the sum-of-product-counts flag.
        factorPrefs[7] =
            if (settingVM.activeSumProductCounts.value) 1 else 0
        oldSetting.putFactorPrefs(factorPrefs)
    }
}
